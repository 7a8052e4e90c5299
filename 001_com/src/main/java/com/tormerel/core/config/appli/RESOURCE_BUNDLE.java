package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Localized name of an application configuration element: a list of per-locale RESOURCE entries.
 * NamedParameter takes an element's name from its child of this type. The localized texts of the
 * landing page are project RESOURCE_BUNDLEs, as TextUtil2 reads them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESOURCE_BUNDLE", propOrder = {
    "resources"
})
public abstract class RESOURCE_BUNDLE extends NamedParameter implements Serializable {

	// Changing this value makes instances serialized with the old one fail to deserialize.
	private static final long serialVersionUID = 44442L;
    // One RESOURCE per locale is expected, but nothing here enforces unique locales, so duplicates
    // are kept in document order.
    @XmlElement(name = "RESOURCE", required = true)
    protected List<RESOURCE_Config> resources = new FixedList<RESOURCE_Config>();
    // Abstract, so only subclasses are instantiated; each inherits the RESOURCE list and RowID.
    // RowID is null when the attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the resources property.
     * 
     */
    public List<RESOURCE_Config> getRESOURCES() {
        // Recreates the list if null so subclasses and callers always get a list they can add to.
        if (resources == null) {
            resources = new FixedList<RESOURCE_Config>();
        }
        return this.resources;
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
        // Null when the RowID attribute is absent.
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
