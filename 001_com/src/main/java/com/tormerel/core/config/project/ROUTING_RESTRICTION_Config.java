package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one ROUTING_RESTRICTION element, with an optional ROUTING_PARAMETERS child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "routing_PARAMETERS" })
@XmlRootElement(name = "ROUTING_RESTRICTION")
public class ROUTING_RESTRICTION_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    // Null when the ROUTING_PARAMETERS child element is absent.
    @XmlElement(name = "ROUTING_PARAMETERS")
    protected ROUTING_PARAMETERS_Config routing_PARAMETERS;
    // Marked required, but only schema validation enforces it. Otherwise the field can be null.
    @XmlAttribute(name = "restrictionAttributeName", required = true)
    protected String restrictionAttributeName;
    // JAXB ignores static fields under FIELD access, so this annotation has no effect on the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // Null when RowID is not present.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the routing_PARAMETERS property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_PARAMETERS_Config }
     *     
     */
    public ROUTING_PARAMETERS_Config getROUTING_PARAMETERS() {
        return routing_PARAMETERS;
    }

    /**
     * Sets the value of the routing_PARAMETERS property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_PARAMETERS_Config }
     *     
     */
    public void setROUTING_PARAMETERS(ROUTING_PARAMETERS_Config value) {
        this.routing_PARAMETERS = value;
    }

    /**
     * Gets the value of the restrictionAttributeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRestrictionAttributeName() {
        return restrictionAttributeName;
    }

    /**
     * Sets the value of the restrictionAttributeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRestrictionAttributeName(String value) {
        this.restrictionAttributeName = value;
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
