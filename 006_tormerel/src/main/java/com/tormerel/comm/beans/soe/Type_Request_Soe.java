package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_request_soe complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_soe", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Request_Soe extends Type_Request_Auth {

    /**
     * Marshalled as the attribute "soe_f"; left null, the attribute is simply omitted.
     */
    @XmlAttribute(name = "soe_f")
    protected Enum_Syn_Format soe_F;
    /**
     * Free text under attribute "soe_q"; no parsing or validation happens in this class.
     */
    @XmlAttribute(name = "soe_q")
    protected String soe_Q;

    /**
     * Gets the value of the soe_F property.
     * 
     * @return possible object is {@link Enum_Syn_Format }
     * 
     */
    public Enum_Syn_Format getSoe_F() {
        return soe_F;
    }

    /**
     * Sets the value of the soe_F property.
     * 
     * @param value
     *            allowed object is {@link Enum_Syn_Format }
     * 
     */
    public void setSoe_F(Enum_Syn_Format value) {
        soe_F = value;
    }

    public String getSoe_Q() {
        return soe_Q;
    }

    public void setSoe_Q(String soe_Q) {
        this.soe_Q = soe_Q;
    }
}
