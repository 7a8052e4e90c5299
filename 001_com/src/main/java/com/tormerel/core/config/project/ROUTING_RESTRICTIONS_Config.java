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
 * Maps ROUTING_RESTRICTIONS, which holds zero or more ROUTING_RESTRICTION children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "routing_RESTRICTIONS" })
@XmlRootElement(name = "ROUTING_RESTRICTIONS")
public class ROUTING_RESTRICTIONS_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "ROUTING_RESTRICTION")
    protected List<ROUTING_RESTRICTION_Config> routing_RESTRICTIONS = new FixedList<>();
    // A Boolean wrapper, so absence is distinguishable from false. Absent yields null.
    @XmlAttribute(name = "routing_restrictions_use_none")
    protected Boolean routing_Restrictions_Use_None;
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * Gets the value of the routing_RESTRICTIONS property.
     * 
     * @return
     *     possible object is
     *     {@link List<ROUTING_RESTRICTION_Config> }
     *     
     */
    public List<ROUTING_RESTRICTION_Config> getROUTING_RESTRICTIONS() {
        // Lazily recreates the list if it is null. The getter therefore never returns null, and it
        // returns the live list for callers to modify.
        if (routing_RESTRICTIONS == null) {
            routing_RESTRICTIONS = new FixedList<ROUTING_RESTRICTION_Config>();
        }
        return this.routing_RESTRICTIONS;
    }
    
    /**
     * Gets the value of the routing_Restrictions_Use_None property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRouting_Restrictions_Use_None() {
        // Returns null when the attribute is missing, so unboxing directly can throw a
        // NullPointerException.
        return routing_Restrictions_Use_None;
    }
    
    /**
     * Sets the value of the routing_Restrictions_Use_None property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRouting_Restrictions_Use_None(Boolean value) {
        this.routing_Restrictions_Use_None = value;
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
