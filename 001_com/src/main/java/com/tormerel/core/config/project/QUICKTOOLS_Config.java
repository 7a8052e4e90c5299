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
 * <p>Java class for quicktools complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "quicktools"
})
@XmlRootElement(name = "QUICKTOOLS")
@SuppressWarnings("all")
public class QUICKTOOLS_Config extends LocalizedConfigParameter implements Serializable {
    // The serialVersionUID must stay fixed while serialized instances may still be read back.
    private final static long serialVersionUID = 44441L;
    // Required for schema generation only; an empty or missing list is not rejected on unmarshal.
    // JAXB fills this list in place.
    @XmlElement(name = "QUICKTOOL", required = true)
    protected List<QUICKTOOL_Config> quicktools = new FixedList<QUICKTOOL_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    // A static final constant with an attribute annotation; JAXB does not bind static fields, so
    // this value is not read from the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    /**
     * Gets the value of the quicktools property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the quicktools property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQUICKTOOLS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QUICKTOOL_Config }
     * 
     * 
     */
    public List<QUICKTOOL_Config> getQUICKTOOLS() {
        // Recreates the list if it was set to null, so callers always get a usable list to add to.
        if (quicktools == null) {
            quicktools = new FixedList<QUICKTOOL_Config>();
        }
        return this.quicktools;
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
