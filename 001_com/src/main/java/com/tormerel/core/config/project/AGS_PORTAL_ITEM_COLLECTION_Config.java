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
 * Holds the AGS_PORTAL_ITEM entries in document order; the license attribute and the null-safe
 * list getter work the same way as in the affected layers collection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ags_PORTAL_ITEMS" })
@XmlRootElement(name = "AGS_PORTAL_ITEM_COLLECTION")
public class AGS_PORTAL_ITEM_COLLECTION_Config extends LocalizedConfigParameter
		implements Serializable {
	
	// Changing this value makes earlier serialized instances unreadable.
	private static final long serialVersionUID = 44441L;
	
    // Not marked required, so a collection without AGS_PORTAL_ITEM children binds to an empty
    // list. The propOrder entry must match this field name exactly.
    @XmlElement(name = "AGS_PORTAL_ITEM")
    protected List<AGS_PORTAL_ITEM_Config> ags_PORTAL_ITEMS = new FixedList<>();
    // Static fields are not bound by field access, so this value is a constant and is not read
    // from the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    // Null when the attribute is absent; no default is applied.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * @return the ags_PORTAL_ITEMS
     */
    public List<AGS_PORTAL_ITEM_Config> getAGS_PORTAL_ITEMS() {
    	// If the list was set to null, a new empty FixedList is made here, so callers always get a
    	// list back.
    	if (ags_PORTAL_ITEMS == null) {
    		ags_PORTAL_ITEMS = new FixedList<>();
    	}
    	return ags_PORTAL_ITEMS;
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
