package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four attributes are plain strings. m_from and m_to are neither parsed nor compared here, so
 * nothing enforces an order between them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key_extcall", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Key_Extcall extends AGui5Bean {

    @XmlAttribute(name = "keyname")
    protected String keyname;
    @XmlAttribute(name = "keyvalue")
    protected String keyvalue;
    /**
     * The Java names keep the capital F and T, while the XML attribute names stay lowercase.
     */
    @XmlAttribute(name = "m_from")
    protected String m_From;
    @XmlAttribute(name = "m_to")
    protected String m_To;

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String value) {
        this.keyname = value;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public void setKeyvalue(String value) {
        this.keyvalue = value;
    }

    public String getM_From() {
        return m_From;
    }

    public void setM_From(String value) {
        this.m_From = value;
    }

    public String getM_To() {
        return m_To;
    }

    public void setM_To(String value) {
        this.m_To = value;
    }

}
