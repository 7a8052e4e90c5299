package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a keyname attribute to the inherited M_VALUE list. The entries themselves stay typed as
 * M_Value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "m_values_key", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class M_Values_Key extends M_Values {

    @XmlAttribute(name = "keyname")
    protected String keyname;

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String value) {
        this.keyname = value;
    }

}
