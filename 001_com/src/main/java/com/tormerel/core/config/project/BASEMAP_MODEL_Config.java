package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for the BASEMAP_MODEL element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        {"mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS",
                "basemapname",
                "basemapinfo",
                "metadata_Baseurl",
                "metadata_Shortinfo"})
@XmlRootElement(name = "BASEMAP_MODEL")
public class BASEMAP_MODEL_Config extends LocalizedConfigParameter implements Serializable {

    // This serialVersionUID is shared with the sibling config classes and must stay stable for
    // serialized data.
    private static final long serialVersionUID = 44441L;

    // The three element names map to three types in one list, which keeps their mixed document
    // order. Each entry's element name on output is chosen by its runtime class.
    @XmlElements(
            {
                // Adding an object of any other LocalizedConfigParameter subtype fails on
                // marshalling, because only these three classes are mapped.
                @XmlElement(name = "MAPSERVICE_REFERENCE", type = MAPSERVICE_REFERENCE_Config.class),
                @XmlElement(name = "MAPSERVICE_REFERENCE_WMS", type = MAPSERVICE_REFERENCE_WMS_Config.class),
                @XmlElement(name = "MAPSERVICE_GROUP", type = MAPSERVICE_GROUP_Config.class)
            })
    protected List<LocalizedConfigParameter> mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS
            = new FixedList<LocalizedConfigParameter>();
    // This is required by the schema. It is only checked under validation and can otherwise be
    // null.
    @XmlElement(required = true)
    protected Basemapname_Config basemapname;
    // This has no annotation, so it binds to an element named basemapinfo. It is optional and may
    // be null.
    protected Basemapinfo_Config basemapinfo;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    // This is the required id, typed by AnySimpleTypeAdapter. Other elements refer to it through
    // their ref_basemap_model attributes.
    @XmlAttribute(name = "id_basemap_model", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Basemap_Model;
    // This is required in the schema, but it is null if absent and validation is off.
    @XmlAttribute(name = "extcallid", required = true)
    protected String extcallid;
    @XmlAttribute(name = "thumbnail_url")
    protected String thumbnail_Url;
    // This is an optional category reference, and it is not resolved here. It is null when the
    // attribute is missing.
    @XmlAttribute(name = "ref_basemap_model_category")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Basemap_Model_Category;
    // This is a constant license attribute. It is static and final, so it is never set by
    // unmarshalling.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the
     * mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS
     * property.
     *
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the
     * mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS
     * property.
     *
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS()
     *         .add(newItem);
     * </pre>
     *
     * Objects of the following type(s) are allowed in the list
     * {@link MAPSERVICE_REFERENCE_Config }
     * {@link MAPSERVICE_REFERENCE_WMS_Config } {@link MAPSERVICE_GROUP_Config }
     */
    public List<LocalizedConfigParameter> getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS() {
        // This recreates the list if it is null, so the getter never returns null and additions go
        // to the bound field.
        if (mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS == null) {
            mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS
                    = new FixedList<LocalizedConfigParameter>();
        }
        return this.mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMSAndMAPSERVICE_GROUPS;
    }

    /**
     * Get the value of the basemapname property.
     *
     * Possible object is {@link Basemapname_Config }
     */
    public Basemapname_Config getBasemapname() {
        return basemapname;
    }

    /**
     * Set the value of the basemapname property.
     *
     * @param value allowed object is {@link Basemapname_Config }
     */
    public void setBasemapname(Basemapname_Config value) {
        this.basemapname = value;
    }

    /**
     * Get the value of the basemapinfo property.
     *
     * Possible object is {@link Basemapinfo_Config }
     */
    public Basemapinfo_Config getBasemapinfo() {
        return basemapinfo;
    }

    /**
     * Set the value of the basemapinfo property.
     *
     * @param value allowed object is {@link Basemapinfo_Config }
     */
    public void setBasemapinfo(Basemapinfo_Config value) {
        this.basemapinfo = value;
    }

    /**
     * Get the value of the metadata_Baseurl property.
     *
     * Possible object is {@link Metadata_Baseurl_Config }
     */
    public Metadata_Baseurl_Config getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    /**
     * Set the value of the metadata_Baseurl property.
     *
     * @param value allowed object is {@link Metadata_Baseurl_Config }
     */
    public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
        this.metadata_Baseurl = value;
    }

    /**
     * Get the value of the metadata_Shortinfo property.
     *
     * Possible object is {@link Metadata_Shortinfo_Config }
     */
    public Metadata_Shortinfo_Config getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    /**
     * Set the value of the metadata_Shortinfo property.
     *
     * @param value allowed object is {@link Metadata_Shortinfo_Config }
     */
    public void setMetadata_Shortinfo(Metadata_Shortinfo_Config value) {
        this.metadata_Shortinfo = value;
    }

    /**
     * Get the value of the id_Basemap_Model property.
     *
     * Possible object is {@link Object }
     */
    public Object getId_Basemap_Model() {
        return id_Basemap_Model;
    }

    /**
     * Set the value of the id_Basemap_Model property.
     *
     * @param value allowed object is {@link Object }
     */
    public void setId_Basemap_Model(Object value) {
        this.id_Basemap_Model = value;
    }

    /**
     * Get the value of the extcallid property.
     *
     * Possible object is {@link String }
     */
    public String getExtcallid() {
        return extcallid;
    }

    /**
     * Set the value of the extcallid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    /**
     * Get the value of the thumbnail_Url property.
     *
     * Possible object is {@link String }
     */
    public String getThumbnail_Url() {
        return thumbnail_Url;
    }

    /**
     * Set the value of the thumbnail_Url property.
     *
     * @param value allowed object is {@link String }
     */
    public void setThumbnail_Url(String value) {
        this.thumbnail_Url = value;
    }

    /**
     * Get the value of the ref_Basemap_Model_Category property.
     *
     * Possible object is {@link Object }
     */
    public Object getRef_Basemap_Model_Category() {
        return ref_Basemap_Model_Category;
    }

    /**
     * Set the value of the ref_Basemap_Model_Category property.
     *
     * @param value allowed object is {@link Object }
     */
    public void setRef_Basemap_Model_Category(Object value) {
        this.ref_Basemap_Model_Category = value;
    }

    /**
     * Get the value of the rowID property.
     *
     * Possible object is {@link Long }
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Set the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
