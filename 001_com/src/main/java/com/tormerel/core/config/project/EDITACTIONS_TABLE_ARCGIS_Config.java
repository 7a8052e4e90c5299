package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.List;

/**
 * Container bound to EDITACTIONS_TABLE_ARCGIS, listing edit actions for ArcGIS tables. It holds
 * one or more EDITACTION_TABLE_ARCGIS entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "editaction_TABLE_ARCGISES"
})
@XmlRootElement(name = "EDITACTIONS_TABLE_ARCGIS")
public class EDITACTIONS_TABLE_ARCGIS_Config extends LocalizedConfigParameter implements Serializable
{

    // Changing this value makes instances serialized with the old value fail to deserialize.
    private static final long serialVersionUID = 44441L;
    
	// The field name is the plural form that propOrder refers to. Renaming it without updating
	// propOrder breaks the JAXB context.
	@XmlElement(name = "EDITACTION_TABLE_ARCGIS", required = true)
    protected List<EDITACTION_TABLE_ARCGIS_Config> editaction_TABLE_ARCGISES = new FixedList<EDITACTION_TABLE_ARCGIS_Config>();
    // Static final constant. JAXB field access ignores it, so it never round-trips through the
    // XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";
    // RowID attribute, null when absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the editaction_TABLE_ARCGISES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the editaction_TABLE_ARCGISES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEDITACTION_TABLE_ARCGISES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EDITACTION_TABLE_ARCGIS_Config }
     * 
     * 
     */
    public List<EDITACTION_TABLE_ARCGIS_Config> getEDITACTION_TABLE_ARCGISES() {
        // Lazily replaces a null list with an empty FixedList, so the getter always returns a
        // live, mutable list.
        if (editaction_TABLE_ARCGISES == null) {
            // Covers the case where the field is null despite its initializer, so callers can add
            // through the getter without a null check.
            editaction_TABLE_ARCGISES = new FixedList<EDITACTION_TABLE_ARCGIS_Config>();
        }
        // Returns the field itself, not a copy. Items added or removed here are written on the
        // next marshal.
        return this.editaction_TABLE_ARCGISES;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        // Null when RowID is absent. No default is substituted.
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        // Null removes the RowID attribute on the next marshal.
        this.rowID = value;
    }

}
