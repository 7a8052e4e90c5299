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
 * Child elements are written in this propOrder sequence: map service references, basemap
 * references, legend, name, info, then the metadata elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mapservice_Reference_Element", "basemap_MODEL_REFERENCES", "legend", "repmodelname", "repmodelinfo", "metadata_Baseurl", "metadata_Shortinfo" })
@XmlRootElement(name = "REPMODEL")
public class REPMODEL_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
    // Three element names share one list; the element name picks the concrete class on read, and
    // the runtime class picks the element name on write, so only these three types may be stored.
    @XmlElements({
        @XmlElement(name = "MAPSERVICE_REFERENCE", type = MAPSERVICE_REFERENCE_Config.class),
        @XmlElement(name = "MAPSERVICE_REFERENCE_WMS", type = MAPSERVICE_REFERENCE_WMS_Config.class),
        @XmlElement(name = "MAPSERVICE_GROUP", type = MAPSERVICE_GROUP_Config.class)
    })
    protected List<LocalizedConfigParameter> mapservice_Reference_Element = new FixedList<LocalizedConfigParameter>();
    // Repeated optional element; it starts non-null so the getter needs no fallback in the normal
    // case.
    @XmlElement(name = "BASEMAP_MODEL_REFERENCE")
    protected List<BASEMAP_MODEL_REFERENCE_Config> basemap_MODEL_REFERENCES = new FixedList<BASEMAP_MODEL_REFERENCE_Config>();
    @XmlElement(name = "LEGEND")
    protected LEGEND_Config legend;
    // Without an explicit name the element is named after the field, repmodelname.
    @XmlElement(required = true)
    protected Repmodelname_Config repmodelname;
    protected Repmodelinfo_Config repmodelinfo;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    // Required attribute typed as Object via AnySimpleTypeAdapter, matching an anySimpleType
    // schema attribute.
    @XmlAttribute(name = "id_repmodel", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Repmodel;
    @XmlAttribute(name = "extcallid", required = true)
    protected String extcallid;
    // Optional reference; compared against id_repmodel_category values, both are adapter-produced
    // Objects, not typed keys.
    @XmlAttribute(name = "ref_repmodel_category")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel_Category;
    @XmlAttribute(name = "thumbnail_url")
    protected String thumbnail_Url;
    // Static final, so field-access JAXB does not bind it and no lic attribute comes from this
    // field.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    // Boxed Boolean so absence is kept distinct from false; the is-getters below default absence
    // to true.
    @XmlAttribute(name = "use_in_clients_without_TOC")
    protected Boolean use_In_Clients_Without_TOC;
    @XmlAttribute(name = "visible_in_UI")
    protected Boolean visible_In_UI;
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
	// Recreates the mixed-type list if null, so callers can add to the result; entries should be
	// one of the three XmlElements types or marshalling fails.
	public List<LocalizedConfigParameter> getMapservice_Reference_Element(){
		
		if(mapservice_Reference_Element == null){
			mapservice_Reference_Element = new FixedList<LocalizedConfigParameter>();
		}
		return this.mapservice_Reference_Element;
	}
    
    /**
     * Gets the value of the basemap_MODEL_REFERENCES property.
     * 
     * @return
     *     list of
     *     {@link BASEMAP_MODEL_REFERENCE_Config }
     *     
     */
    public List<BASEMAP_MODEL_REFERENCE_Config> getBASEMAP_MODEL_REFERENCES(){
    	
		// Same null guard as the map service list: the returned list is always non-null and live.
		if(basemap_MODEL_REFERENCES == null){
			basemap_MODEL_REFERENCES = new FixedList<BASEMAP_MODEL_REFERENCE_Config>();
		}
		return this.basemap_MODEL_REFERENCES;
    }

    /**
     * Ruft den Wert der lEGEND-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link LEGEND_Config }
     *     
     */
    public LEGEND_Config getLEGEND() {
        return legend;
    }

    /**
     * Legt den Wert der lEGEND-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link LEGEND_Config }
     *     
     */
    public void setLEGEND(LEGEND_Config value) {
        this.legend = value;
    }

    /**
     * Ruft den Wert der repmodelname-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Repmodelname_Config }
     *     
     */
    public Repmodelname_Config getRepmodelname() {
        return repmodelname;
    }

    /**
     * Legt den Wert der repmodelname-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Repmodelname_Config }
     *     
     */
    public void setRepmodelname(Repmodelname_Config value) {
        this.repmodelname = value;
    }

    /**
     * Ruft den Wert der repmodelinfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Repmodelinfo_Config }
     *     
     */
    public Repmodelinfo_Config getRepmodelinfo() {
        return repmodelinfo;
    }

    /**
     * Legt den Wert der repmodelinfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Repmodelinfo_Config }
     *     
     */
    public void setRepmodelinfo(Repmodelinfo_Config value) {
        this.repmodelinfo = value;
    }

    /**
     * Gets the value of the metadata_Baseurl property.
     * 
     * @return
     *     possible object is
     *     {@link Metadata_Baseurl_Config }
     *     
     */
    public Metadata_Baseurl_Config getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    /**
     * Sets the value of the metadata_Baseurl property.
     * 
     * @param value
     *     allowed object is
     *     {@link Metadata_Baseurl_Config }
     *     
     */
    public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
        this.metadata_Baseurl = value;
    }

    /**
     * Gets the value of the metadata_Shortinfo property.
     * 
     * @return
     *     possible object is
     *     {@link Metadata_Shortinfo_Config }
     *     
     */
    public Metadata_Shortinfo_Config getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    /**
     * Sets the value of the metadata_Shortinfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Metadata_Shortinfo_Config }
     *     
     */
    public void setMetadata_Shortinfo(Metadata_Shortinfo_Config value) {
        this.metadata_Shortinfo = value;
    }

    /**
     * Gets the value of the id_Repmodel property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Repmodel() {
        return id_Repmodel;
    }

    /**
     * Sets the value of the id_Repmodel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Repmodel(Object value) {
        this.id_Repmodel = value;
    }

    /**
     * Gets the value of the extcallid property.
     * 
     */
    public String getExtcallid() {
        return extcallid;
    }

    /**
     * Sets the value of the extcallid property.
     * 
     */
    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    /**
     * Gets the value of the ref_Repmodel_Category property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Repmodel_Category() {
        return ref_Repmodel_Category;
    }

    /**
     * Sets the value of the ref_Repmodel_Category property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Repmodel_Category(Object value) {
        this.ref_Repmodel_Category = value;
    }

    /**
     * Gets the value of the thumbnail_Url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getThumbnail_Url() {
        return thumbnail_Url;
    }

    /**
     * Sets the value of the thumbnail_Url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setThumbnail_Url(String value) {
        this.thumbnail_Url = value;
    }

	public boolean isUse_In_Clients_Without_TOC() {
		
		// An absent attribute counts as true, so a model is used in clients without a TOC unless
		// it is explicitly set to false.
		if(this.use_In_Clients_Without_TOC == null){
			return true;
		}
		return use_In_Clients_Without_TOC;
	}

	public void setUse_In_Clients_Without_TOC(Boolean use_In_Clients_Without_TOC) {
		this.use_In_Clients_Without_TOC = use_In_Clients_Without_TOC;
	}

	public boolean isVisible_In_UI() {
		
		// An absent attribute counts as visible; only an explicit false hides the model.
		if(this.visible_In_UI == null){
			return true;
		}
		return visible_In_UI;
	}

	// Passing null restores the default of true and writes no attribute.
	public void setVisible_In_UI(Boolean visible_In_UI) {
		this.visible_In_UI = visible_In_UI;
	}

	/**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
