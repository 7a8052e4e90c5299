package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds keyvalue to the inherited m_from and m_to, so a keyed entry carries three attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "m_value_key", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class M_Value_Key extends M_Value {

    @XmlAttribute(name = "keyvalue")
    protected String keyvalue;

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String value) {
        this.keyvalue = value;
    }

}
