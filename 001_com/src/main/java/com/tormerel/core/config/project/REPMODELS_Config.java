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
 * The empty XmlType name makes this an anonymous type bound only through the REPMODELS root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "repmodels", "standardmodelname" })
@XmlRootElement(name = "REPMODELS")
public class REPMODELS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
    // Each REPMODEL element is added to this list; it starts as a FixedList so the getter can
    // return it without a null check.
    @XmlElement(name = "REPMODEL", required = true)
    protected List<REPMODEL_Config> repmodels = new FixedList<REPMODEL_Config>();
    protected Standardmodelname_Config standardmodelname;
    @XmlAttribute(name = "repmodelswitch_type")
    protected Repmodelswitch_Type_List repmodelswitch_Type;
    @XmlAttribute(name = "repmodels_guiposition")
    protected Repmodels_Guiposition_List repmodels_Guiposition;
    // Static final, so field-access JAXB does not bind it and no lic attribute comes from this
    // field.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the repmodels property.
     */
    public List<REPMODEL_Config> getREPMODELS() {
        // The list can be null after a null assignment or deserialization, so it is recreated
        // here; callers always get a non-null list they can add to.
        if (repmodels == null) {
            repmodels = new FixedList<REPMODEL_Config>();
        }
        return this.repmodels;
    }

    /**
     * Ruft den Wert der standardmodelname-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Standardmodelname_Config }
     *     
     */
    public Standardmodelname_Config getStandardmodelname() {
        return standardmodelname;
    }

    /**
     * Legt den Wert der standardmodelname-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Standardmodelname_Config }
     *     
     */
    public void setStandardmodelname(Standardmodelname_Config value) {
        this.standardmodelname = value;
    }

    /**
     * Gets the value of the repmodelswitch_Type property.
     * 
     */
    public Repmodelswitch_Type_List getRepmodelswitch_Type() {
    	// A missing attribute reads as COMPACT here while the field itself stays null, so
    	// marshalling still writes no attribute.
    	if(repmodelswitch_Type == null){
    		return Repmodelswitch_Type_List.COMPACT;
    	}
        return repmodelswitch_Type;
    }

    /**
     * Sets the value of the repmodelswitch_Type property.
     * 
     */
    public void setRepmodelswitch_Type(Repmodelswitch_Type_List value) {
        this.repmodelswitch_Type = value;
    }

    /**
     * Gets the value of the repmodels_Guiposition property.
     */
    public Repmodels_Guiposition_List getRepmodels_Guiposition() {
    	// A missing attribute reads as TOOLBAR without storing it, so the XML keeps the attribute
    	// absent.
    	if(repmodels_Guiposition == null){
    		return Repmodels_Guiposition_List.TOOLBAR;
    	}
        return repmodels_Guiposition;
    }

    /**
     * Sets the value of the repmodels_Guiposition property.
     */
    public void setRepmodels_Guiposition(Repmodels_Guiposition_List value) {
        this.repmodels_Guiposition = value;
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
