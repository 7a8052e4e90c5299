package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly, so the attribute names on the
 * fields, not the getter names, set the wire format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tileinfo", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tileinfo extends AGui5Bean {

    /**
     * BigInteger holds any integer the attribute carries without overflow. An absent attribute
     * leaves the field null.
     */
    @XmlAttribute(name = "c")
    protected BigInteger C;
    @XmlAttribute(name = "ca")
    protected BigInteger ca;
    @XmlAttribute(name = "r")
    protected BigInteger R;
    @XmlAttribute(name = "ra")
    protected BigInteger ra;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "v")
    protected Boolean V;

    public BigInteger getC() {
        return C;
    }

    public void setC(BigInteger value) {
        this.C = value;
    }

    public BigInteger getCa() {
        return ca;
    }

    public void setCa(BigInteger value) {
        this.ca = value;
    }

    public BigInteger getR() {
        return R;
    }

    public void setR(BigInteger value) {
        this.R = value;
    }

    public BigInteger getRa() {
        return ra;
    }

    public void setRa(BigInteger value) {
        this.ra = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Returns the stored Boolean, which is null when the attribute was absent. Unboxing it without
     * a check throws.
     */
    public Boolean isV() {
        return V;
    }

    public void setV(Boolean value) {
        this.V = value;
    }

}
