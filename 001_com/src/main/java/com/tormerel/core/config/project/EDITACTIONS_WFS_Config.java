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
 * Container bound to EDITACTIONS_WFS, listing edit actions for WFS layers. It holds one or more
 * EDITACTION_WFS entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "editaction_WFS"
})
@XmlRootElement(name = "EDITACTIONS_WFS")
public class EDITACTIONS_WFS_Config extends LocalizedConfigParameter implements Serializable
{

    // Changing this value makes instances serialized with the old value fail to deserialize.
    private static final long serialVersionUID = 44441L;
    
	// The field name must match the "editaction_WFS" entry in propOrder. The XML element name is
	// EDITACTION_WFS.
	@XmlElement(name = "EDITACTION_WFS", required = true)
    protected List<EDITACTION_WFS_Config> editaction_WFS = new FixedList<EDITACTION_WFS_Config>();
    // Static final constant. It is not part of the bound data and cannot be set from the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";
    // RowID attribute, null when absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the editaction_WFS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the editaction_WFS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEDITACTION_WFS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EDITACTION_WFS_Config }
     * 
     * 
     */
    public List<EDITACTION_WFS_Config> getEDITACTION_WFS() {
        // Lazily replaces a null list with an empty FixedList, so the getter never returns null.
        if (editaction_WFS == null) {
            // Covers a null field despite the initializer, so callers can add through the getter
            // directly.
            editaction_WFS = new FixedList<EDITACTION_WFS_Config>();
        }
        // Returns the field itself, so changes to the returned list are what gets marshalled.
        return this.editaction_WFS;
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
        // Null when RowID is absent.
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
