package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * One portal item: four attributes are marked required, plus an optional alias child and a RowID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_portal_item", propOrder = { "ags_Portal_Item_Alias" })
@XmlRootElement(name = "AGS_PORTAL_ITEM")
public class AGS_PORTAL_ITEM_Config extends LocalizedConfigParameter
		implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
    // Element names are case-sensitive, so only the lower-case ags_portal_item_alias child binds
    // here. It is the only propOrder entry because attributes are not ordered.
    @XmlElement(name = "ags_portal_item_alias")
    protected Ags_Portal_Item_Alias_Config ags_Portal_Item_Alias;
	
	// Marked required only in the schema; unmarshalling does not enforce it, so the field can
	// still be null.
	@XmlAttribute(name = "id_portal_item", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Portal_Item;
	
	// Like id_portal_item, these three string attributes are only marked required in the schema
	// and can be null after unmarshalling.
	@XmlAttribute(name = "arcgis_url", required = true)
	protected String arcgis_Url;
	
	@XmlAttribute(name = "arcgis_id", required = true)
	protected String arcgis_Id;
	
	@XmlAttribute(name = "arcgis_name", required = true)
	protected String arcgis_Name;
    // Static fields are not bound by field access, so this value is a constant and is not read
    // from the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    // Null when the attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
	
	/**
	 * @return the ags_Portal_Item_Alias
	 */
	public Ags_Portal_Item_Alias_Config getAgs_Portal_Item_Alias() {
		// Null when the XML has no alias child.
		return ags_Portal_Item_Alias;
	}
	/**
	 * @param ags_Portal_Item_Alias the ags_Portal_Item_Alias to set
	 */
	public void setAgs_Portal_Item_Alias(Ags_Portal_Item_Alias_Config ags_Portal_Item_Alias) {
		this.ags_Portal_Item_Alias = ags_Portal_Item_Alias;
	}
	/**
	 * @return the id_Portal_Item
	 */
	public Object getId_Portal_Item() {
		// Declared as Object because the attribute is mapped as anySimpleType; the runtime class
		// is whatever AnySimpleTypeAdapter produces.
		return id_Portal_Item;
	}
	/**
	 * @param id_Portal_Item the id_Portal_Item to set
	 */
	public void setId_Portal_Item(Object id_Portal_Item) {
		this.id_Portal_Item = id_Portal_Item;
	}
	/**
	 * @return the arcgis_Url
	 */
	public String getArcgis_Url() {
		return arcgis_Url;
	}
	/**
	 * @param arcgis_Url the arcgis_Url to set
	 */
	public void setArcgis_Url(String arcgis_Url) {
		this.arcgis_Url = arcgis_Url;
	}
	/**
	 * @return the arcgis_Id
	 */
	public String getArcgis_Id() {
		return arcgis_Id;
	}
	/**
	 * @param arcgis_Id the arcgis_Id to set
	 */
	public void setArcgis_Id(String arcgis_Id) {
		this.arcgis_Id = arcgis_Id;
	}
	/**
	 * @return the arcgis_Name
	 */
	public String getArcgis_Name() {
		return arcgis_Name;
	}
	/**
	 * @param arcgis_Name the arcgis_Name to set
	 */
	public void setArcgis_Name(String arcgis_Name) {
		this.arcgis_Name = arcgis_Name;
	}
    /**
     * @return the rowID
     */
    public Long getRowID() {
        return rowID;
    }
    /**
     * @param rowID the rowID to set
     */
    public void setRowID(Long rowID) {
        this.rowID = rowID;
    }
}
