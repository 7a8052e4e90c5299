package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;
import com.tormerel.core.util.FixedList;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.List;

/**
 * Container bound to EDITACTIONS. It holds one or more EDITACTION entries, and its only property
 * order is that list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "editactions"
})
@XmlRootElement(name = "EDITACTIONS")
public class EDITACTIONS_Config extends ProjectConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;
    
	// Starts as a FixedList, so the list is present before unmarshalling runs. FixedList is the
	// list type used throughout this config model.
	@XmlElement(name = "EDITACTION", required = true)
    protected List<EDITACTION_Config> editactions = new FixedList<EDITACTION_Config>();
    // Static final constant. JAXB with field access does not bind it, so it is neither read from
    // the XML nor written to it.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the EDITACTIONS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the EDITACTIONS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEDITACTIONS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EDITACTION_Config }
     * 
     * 
     */
    public List<EDITACTION_Config> getEDITACTIONS() {
        // Recreates the list if it was set to null, for example by deserialization, so callers
        // never receive null and can add to the list directly.
        if (editactions == null) {
            editactions = new FixedList<EDITACTION_Config>();
        }
        return this.editactions;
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
        this.rowID = value;
    }

}
