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
 * Maps the ROUTING_PROFILES element, which holds a list of ROUTING_PROFILE children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "routing_PROFILES" })
@XmlRootElement(name = "ROUTING_PROFILES")
public class ROUTING_PROFILES_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "ROUTING_PROFILE", required = true)
    protected List<ROUTING_PROFILE_Config> routing_PROFILES = new FixedList<>();
    // Stored only as a string. Nothing here checks it against any routing_profile_id in the list.
    @XmlAttribute(name = "ref_routing_profile")
    protected String ref_Routing_Profile;
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * Gets the value of the ROUTING_PROFILES property.
     * 
     * @return
     *     possible object is
     *     {@link List<ROUTING_PROFILE_Config> }
     *     
     */
    public List<ROUTING_PROFILE_Config> getROUTING_PROFILES() {
        // The null check keeps the getter from returning null if the field was cleared, for
        // example by deserialization. Callers then add to the returned live list, because there is
        // no setter.
        if (routing_PROFILES == null) {
            routing_PROFILES = new FixedList<ROUTING_PROFILE_Config>();
        }
        return this.routing_PROFILES;
    }
    
    /**
     * Gets the value of the ref_Routing_Profile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRef_Routing_Profile() {
        return ref_Routing_Profile;
    }
    
    /**
     * Sets the value of the ref_Routing_Profile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRef_Routing_Profile(String value) {
        this.ref_Routing_Profile = value;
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
