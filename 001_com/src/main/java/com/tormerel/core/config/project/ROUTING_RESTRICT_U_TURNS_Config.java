package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps ROUTING_RESTRICT_U_TURNS. The element has attributes only, so there is no propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ROUTING_RESTRICT_U_TURNS")
public class ROUTING_RESTRICT_U_TURNS_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    /**
     * Marked required. The value must match a literal of Routing_Restrict_U_Turns_List, and
     * otherwise the field is left null.
     */
    @XmlAttribute(name = "restrictUTurns", required = true)
    protected Routing_Restrict_U_Turns_List restrictUTurns;
    /**
     * This is a static constant, which JAXB never binds, so no "lic" attribute is read or written.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    /**
     * Null if the attribute is absent.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * Gets the value of the restrictUTurns property.
     * 
     * @return
     *     possible object is
     *     {@link Routing_Restrict_U_Turns_List }
     *     
     */
    public Routing_Restrict_U_Turns_List getRestrictUTurns() {
        return restrictUTurns;
    }
    
    /**
     * Sets the value of the restrictUTurns property.
     * 
     * @param value
     *     allowed object is
     *     {@link Routing_Restrict_U_Turns_List }
     *     
     */
    public void setRestrictUTurns(Routing_Restrict_U_Turns_List value) {
        this.restrictUTurns = value;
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
