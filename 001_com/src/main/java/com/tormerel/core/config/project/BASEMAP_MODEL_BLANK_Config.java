package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for the BASEMAP_MODEL_BLANK element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        {"basemapname",
                "basemapinfo",
                "metadata_Baseurl",
                "metadata_Shortinfo"})
@XmlRootElement(name = "BASEMAP_MODEL_BLANK")
public class BASEMAP_MODEL_BLANK_Config extends LocalizedConfigParameter implements Serializable {

    // This is the same serialVersionUID as the sibling config classes. Keep it stable for
    // serialized instances.
    private static final long serialVersionUID = 44441L;

    // This is required in the schema. Unmarshalling does not enforce that by itself, so it may
    // still be null unless validation is enabled.
    @XmlElement(required = true)
    protected Basemapname_Config basemapname;
    // This has no annotation, so the element name defaults to the field name, basemapinfo.
    protected Basemapinfo_Config basemapinfo;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    // This is a required attribute whose value is typed by AnySimpleTypeAdapter, so readers should
    // not assume String or number.
    @XmlAttribute(name = "id_basemap_model", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Basemap_Model;
    // This is marked required, but it is only enforced when schema validation is used. Otherwise
    // it can be null.
    @XmlAttribute(name = "extcallid", required = true)
    protected String extcallid;
    @XmlAttribute(name = "thumbnail_url")
    protected String thumbnail_Url;
    // This holds a category reference as an adapted simple value. Nothing here checks that a
    // matching category exists.
    @XmlAttribute(name = "ref_basemap_model_category")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Basemap_Model_Category;
    // This is a fixed license attribute. It is static and final, so unmarshalling never changes
    // it.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    // RowID is optional and stays null when absent. No default is applied.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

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
