package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound only through the REPMODEL_CATEGORY list under the REPMODEL_CATEGORIES root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "repmodel_CATEGORIES" })
@XmlRootElement(name = "REPMODEL_CATEGORIES")
public class REPMODEL_CATEGORIES_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
    @XmlElement(name = "REPMODEL_CATEGORY", required = true)
    protected List<REPMODEL_CATEGORY_Config> repmodel_CATEGORIES= new FixedList<REPMODEL_CATEGORY_Config>();
    // The prefix and suffix attributes are optional, and their getters return null when absent.
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    @XmlAttribute(name = "category_suffix")
    protected String category_Suffix;
    @XmlAttribute(name = "repmodel_prefix")
    protected String repmodel_Prefix;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the repmodel_CATEGORIES property.
     * 
     */
    public List<REPMODEL_CATEGORY_Config> getREPMODEL_CATEGORIES() {
        // Recreates the list if it was nulled, so callers can always add categories to the
        // returned list.
        if (repmodel_CATEGORIES == null) {
            repmodel_CATEGORIES = new FixedList<REPMODEL_CATEGORY_Config>();
        }
        return this.repmodel_CATEGORIES;
    }

    /**
     * Gets the value of the category_Prefix property.
     * 
     */
    public String getCategory_Prefix() {
        return category_Prefix;
    }

    /**
     * Sets the value of the category_Prefix property.
     * 
     */
    public void setCategory_Prefix(String value) {
        this.category_Prefix = value;
    }

    /**
     * Gets the value of the category_Suffix property.
     * 
     */
    public String getCategory_Suffix() {
        return category_Suffix;
    }

    /**
     * Sets the value of the category_Suffix property.
     * 
     */
    public void setCategory_Suffix(String value) {
        this.category_Suffix = value;
    }

    /**
     * Gets the value of the repmodel_Prefix property.
     */
    public String getRepmodel_Prefix() {
        // An absent attribute yields three spaces, not null, so callers can concatenate it
        // directly; the field stays null and no attribute is written.
        if(repmodel_Prefix == null){
        	return "   ";
        }
		return repmodel_Prefix;
    }

    /**
     * Sets the value of the repmodel_Prefix property.
     */
    public void setRepmodel_Prefix(String value) {
        this.repmodel_Prefix = value;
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
