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
 * Maps one ROUTING_PROFILE element. The propOrder lists Java field names and fixes the order of
 * child elements when marshalling. Each listed field must exist, or JAXB context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "routing_Profile_Alias", "routing_IMPEDANCE", "routing_RESTRICTIONS",
    "routing_DIRECTIONS", "routing_HIERARCHY", "routing_RESTRICT_U_TURNS", "routing_STOPS_OPTIONS" })
@XmlRootElement(name = "ROUTING_PROFILE")
public class ROUTING_PROFILE_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    // Note the lower-case element name here, while the other child elements are upper-case.
    @XmlElement(name = "routing_profile_alias")
    protected Routing_Profile_Alias_Config routing_Profile_Alias;
    // Each child element below is optional. Its getter returns null when the element is absent, so
    // callers must check before descending.
    @XmlElement(name = "ROUTING_IMPEDANCE")
    protected ROUTING_IMPEDANCE_Config routing_IMPEDANCE;
    @XmlElement(name = "ROUTING_RESTRICTIONS")
    protected ROUTING_RESTRICTIONS_Config routing_RESTRICTIONS;
    @XmlElement(name = "ROUTING_DIRECTIONS")
    protected ROUTING_DIRECTIONS_Config routing_DIRECTIONS;
    @XmlElement(name = "ROUTING_HIERARCHY")
    protected ROUTING_HIERARCHY_Config routing_HIERARCHY;
    @XmlElement(name = "ROUTING_RESTRICT_U_TURNS")
    protected ROUTING_RESTRICT_U_TURNS_Config routing_RESTRICT_U_TURNS;
    @XmlElement(name = "ROUTING_STOPS_OPTIONS")
    protected ROUTING_STOPS_OPTIONS_Config routing_STOPS_OPTIONS;
    // Marked required, but this is not enforced without schema validation, so the field can still
    // be null after unmarshalling.
    @XmlAttribute(name = "routing_profile_id", required = true)
    protected String routing_Profile_Id;
    // A static final field is ignored by JAXB's FIELD binding, so no "lic" attribute is produced
    // or consumed.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * Gets the value of the routing_Profile_Alias property.
     * 
     * @return
     *     possible object is
     *     {@link Routing_Profile_Alias_Config }
     *     
     */
    public Routing_Profile_Alias_Config getRouting_Profile_Alias() {
        // May be null if the routing_profile_alias element is missing.
        return routing_Profile_Alias;
    }
    
    /**
     * Sets the value of the routing_Profile_Alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link Routing_Profile_Alias_Config }
     *     
     */
    public void setRouting_Profile_Alias(Routing_Profile_Alias_Config value) {
        this.routing_Profile_Alias = value;
    }
    
    /**
     * Gets the value of the routing_IMPEDANCE property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_IMPEDANCE_Config }
     *     
     */
    public ROUTING_IMPEDANCE_Config getROUTING_IMPEDANCE() {
        return routing_IMPEDANCE;
    }
    
    /**
     * Sets the value of the routing_IMPEDANCE property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_IMPEDANCE_Config }
     *     
     */
    public void setROUTING_IMPEDANCE(ROUTING_IMPEDANCE_Config value) {
        this.routing_IMPEDANCE = value;
    }
    
    /**
     * Gets the value of the routing_RESTRICTIONS property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_RESTRICTIONS_Config }
     *     
     */
    public ROUTING_RESTRICTIONS_Config getROUTING_RESTRICTIONS() {
        return routing_RESTRICTIONS;
    }
    
    /**
     * Sets the value of the routing_RESTRICTIONS property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_RESTRICTIONS_Config }
     *     
     */
    public void setROUTING_RESTRICTIONS(ROUTING_RESTRICTIONS_Config value) {
        this.routing_RESTRICTIONS = value;
    }
    
    /**
     * Gets the value of the routing_DIRECTIONS property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_DIRECTIONS_Config }
     *     
     */
    public ROUTING_DIRECTIONS_Config getROUTING_DIRECTIONS() {
        return routing_DIRECTIONS;
    }
    
    /**
     * Sets the value of the routing_DIRECTIONS property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_DIRECTIONS_Config }
     *     
     */
    public void setROUTING_DIRECTIONS(ROUTING_DIRECTIONS_Config value) {
        this.routing_DIRECTIONS = value;
    }
    
    /**
     * Gets the value of the routing_HIERARCHY property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_HIERARCHY_Config }
     *     
     */
    public ROUTING_HIERARCHY_Config getROUTING_HIERARCHY() {
        return routing_HIERARCHY;
    }
    
    /**
     * Sets the value of the routing_HIERARCHY property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_HIERARCHY_Config }
     *     
     */
    public void setROUTING_HIERARCHY(ROUTING_HIERARCHY_Config value) {
        this.routing_HIERARCHY = value;
    }
    
    /**
     * Gets the value of the routing_RESTRICT_U_TURNS property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_RESTRICT_U_TURNS_Config }
     *     
     */
    public ROUTING_RESTRICT_U_TURNS_Config getROUTING_RESTRICT_U_TURNS() {
        return routing_RESTRICT_U_TURNS;
    }
    
    /**
     * Sets the value of the routing_RESTRICT_U_TURNS property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_RESTRICT_U_TURNS_Config }
     *     
     */
    public void setROUTING_RESTRICT_U_TURNS(ROUTING_RESTRICT_U_TURNS_Config value) {
        this.routing_RESTRICT_U_TURNS = value;
    }
    
    /**
     * Gets the value of the routing_STOPS_OPTIONS property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTING_STOPS_OPTIONS_Config }
     *     
     */
    public ROUTING_STOPS_OPTIONS_Config getROUTING_STOPS_OPTIONS() {
        return routing_STOPS_OPTIONS;
    }
    
    /**
     * Sets the value of the routing_STOPS_OPTIONS property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTING_STOPS_OPTIONS_Config }
     *     
     */
    public void setROUTING_STOPS_OPTIONS(ROUTING_STOPS_OPTIONS_Config value) {
        this.routing_STOPS_OPTIONS = value;
    }
    
    /**
     * Gets the value of the routing_Profile_Id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRouting_Profile_Id() {
        // May be null despite required=true, as described on the field.
        return routing_Profile_Id;
    }
    
    /**
     * Sets the value of the routing_Profile_Id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRouting_Profile_Id(String value) {
        this.routing_Profile_Id = value;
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
