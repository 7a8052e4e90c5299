package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields directly, so getters and setters play no part in marshalling and the getter
 * defaults below never reach the XML. XmlSeeAlso makes the JAXB context also know RELATE_Config
 * and JOIN_Config, so they can stand wherever this type is expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RELATION", propOrder = { "key_SOURCE", "key_TARGET" })
@XmlSeeAlso( { RELATE_Config.class, JOIN_Config.class } )
public class RELATION extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
    // Both keys are required elements and are written in propOrder order, source before target;
    // reordering propOrder changes the element order of the output.
    @XmlElement(name = "KEY_SOURCE", required = true)
    protected Key key_SOURCE;
    @XmlElement(name = "KEY_TARGET", required = true)
    protected Key_Target key_TARGET;
    // This is a static final field, so JAXB field access does not bind it and the annotation has
    // no effect on the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    // Boxed Long so an absent RowID attribute stays null instead of becoming zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the key_SOURCE property.
     * 
     * @return
     *     possible object is
     *     {@link Key }
     *     
     */
    public Key getKEY_SOURCE() {
        return key_SOURCE;
    }

    /**
     * Sets the value of the key_SOURCE property.
     * 
     * @param value
     *     allowed object is
     *     {@link Key }
     *     
     */
    public void setKEY_SOURCE(Key value) {
        this.key_SOURCE = value;
    }

    /**
     * Gets the value of the key_TARGET property.
     * 
     * @return
     *     possible object is
     *     {@link Key_Target }
     *     
     */
    public Key_Target getKEY_TARGET() {
        return key_TARGET;
    }

    /**
     * Sets the value of the key_TARGET property.
     * 
     * @param value
     *     allowed object is
     *     {@link Key_Target }
     *     
     */
    public void setKEY_TARGET(Key_Target value) {
        this.key_TARGET = value;
    }

    /**
     * Ruft den Wert der RowID-Eigenschaft ab.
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
     * Legt den Wert der RowID-Eigenschaft fest.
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
