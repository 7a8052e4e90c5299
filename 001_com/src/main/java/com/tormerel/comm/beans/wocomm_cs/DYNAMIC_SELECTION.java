package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both offsets can be negative or exceed the int range.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dynamic_selection", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DYNAMIC_SELECTION extends AGui5Bean {

    @XmlAttribute(name = "dynsel_xoffset")
    protected BigInteger dynsel_Xoffset;
    @XmlAttribute(name = "dynsel_yoffset")
    protected BigInteger dynsel_Yoffset;
    /**
     * The URL is held as plain text and is neither parsed nor checked here.
     */
    @XmlAttribute(name = "selimageurl")
    protected String selimageurl;

    public BigInteger getDynsel_Xoffset() {
        return dynsel_Xoffset;
    }

    public void setDynsel_Xoffset(BigInteger value) {
        this.dynsel_Xoffset = value;
    }

    public BigInteger getDynsel_Yoffset() {
        return dynsel_Yoffset;
    }

    public void setDynsel_Yoffset(BigInteger value) {
        this.dynsel_Yoffset = value;
    }

    public String getSelimageurl() {
        return selimageurl;
    }

    public void setSelimageurl(String value) {
        this.selimageurl = value;
    }

}
