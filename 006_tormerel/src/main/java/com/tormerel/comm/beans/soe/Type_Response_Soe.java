package com.tormerel.comm.beans.soe;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_response_soe complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_soe", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
public class Type_Response_Soe extends Type_Response_Base {

    /**
     * Marshalled as attribute "soe_f", whose text must be "xml" or "json" to map back to a
     * constant.
     */
    @XmlAttribute(name = "soe_f")
    protected Enum_Syn_Format soe_F;
    /**
     * Free text under attribute "soe_r"; this class never checks that it matches soe_F.
     */
    @XmlAttribute(name = "soe_r")
    protected String soe_R;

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

    /**
     * Gets the value of the soe_R property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSoe_R() {
        return soe_R;
    }

    /**
     * Sets the value of the soe_R property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSoe_R(String value) {
        soe_R = value;
    }

}
