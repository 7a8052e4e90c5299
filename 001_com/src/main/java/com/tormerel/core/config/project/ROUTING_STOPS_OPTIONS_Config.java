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
 * Maps ROUTING_STOPS_OPTIONS. The propOrder fixes the marshalled order as: sequence, preserve
 * first, preserve last, return to first. Every name must match a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "routing_STOPS_OPTIONS_SEQUENCE",
    "routing_STOPS_OPTIONS_PRESERVE_FIRST_STOP",
    "routing_STOPS_OPTIONS_PRESERVE_LAST_STOP",
    "routing_STOPS_OPTIONS_RETURN_TO_FIRST_STOP" })
@XmlRootElement(name = "ROUTING_STOPS_OPTIONS")
public class ROUTING_STOPS_OPTIONS_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    // Every child element is optional. Its getter returns null when the element is missing.
    @XmlElement(name = "ROUTING_STOPS_OPTIONS_SEQUENCE")
    protected ROUTING_STOPS_OPTIONS_SEQUENCE_Config routing_STOPS_OPTIONS_SEQUENCE;
    @XmlElement(name = "ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP")
    protected ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config routing_STOPS_OPTIONS_PRESERVE_FIRST_STOP;
    @XmlElement(name = "ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP")
    protected ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config routing_STOPS_OPTIONS_PRESERVE_LAST_STOP;
    @XmlElement(name = "ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP")
    protected ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config routing_STOPS_OPTIONS_RETURN_TO_FIRST_STOP;
    // A static final field, which JAXB does not bind, so it has no effect on the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // Null when RowID is not given.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * Gets the value of the routing_STOPS_OPTIONS_SEQUENCE property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_STOPS_OPTIONS_SEQUENCE_Config }
     *     
     */
    public ROUTING_STOPS_OPTIONS_SEQUENCE_Config getROUTING_STOPS_OPTIONS_SEQUENCE() {
        // Null when the ROUTING_STOPS_OPTIONS_SEQUENCE element is absent.
        return routing_STOPS_OPTIONS_SEQUENCE;
    }
    
    /**
     * Sets the value of the routing_STOPS_OPTIONS_SEQUENCE property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_STOPS_OPTIONS_SEQUENCE_Config }
     *     
     */
    public void setROUTING_STOPS_OPTIONS_SEQUENCE(ROUTING_STOPS_OPTIONS_SEQUENCE_Config value) {
        this.routing_STOPS_OPTIONS_SEQUENCE = value;
    }
    
    /**
     * Gets the value of the routing_STOPS_OPTIONS_PRESERVE_FIRST_STOP property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config }
     *     
     */
    public ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config getROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP() {
        return routing_STOPS_OPTIONS_PRESERVE_FIRST_STOP;
    }
    
    /**
     * Sets the value of the routing_STOPS_OPTIONS_PRESERVE_FIRST_STOP property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config }
     *     
     */
    public void setROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP(ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config value) {
        this.routing_STOPS_OPTIONS_PRESERVE_FIRST_STOP = value;
    }
    
    /**
     * Gets the value of the routing_STOPS_OPTIONS_PRESERVE_LAST_STOP property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config }
     *     
     */
    public ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config getROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP() {
        return routing_STOPS_OPTIONS_PRESERVE_LAST_STOP;
    }
    
    /**
     * Sets the value of the routing_STOPS_OPTIONS_PRESERVE_LAST_STOP property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config }
     *     
     */
    public void setROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP(ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config value) {
        this.routing_STOPS_OPTIONS_PRESERVE_LAST_STOP = value;
    }
    
    /**
     * Gets the value of the routing_STOPS_OPTIONS_RETURN_TO_FIRST_STOP property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config }
     *     
     */
    public ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config getROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP() {
        // Null when the ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP element is absent.
        return routing_STOPS_OPTIONS_RETURN_TO_FIRST_STOP;
    }
    
    /**
     * Sets the value of the routing_STOPS_OPTIONS_RETURN_TO_FIRST_STOP property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config }
     *     
     */
    public void setROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP(ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config value) {
        this.routing_STOPS_OPTIONS_RETURN_TO_FIRST_STOP = value;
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
