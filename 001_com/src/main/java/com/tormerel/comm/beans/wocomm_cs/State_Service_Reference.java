package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Scale, timeout and transparency are BigInteger with no range check. intValue() keeps only the
 * low 32 bits, so callers needing an int must check the range first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_service_reference", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class State_Service_Reference extends State_Base_Reference {

    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    @XmlAttribute(name = "minscale")
    protected BigInteger minscale;
    @XmlAttribute(name = "ref_servicegroup")
    protected String ref_Servicegroup;
    @XmlAttribute(name = "timeout")
    protected BigInteger timeout;
    /**
     * Any integer is accepted here, including negatives.
     */
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;

    public BigInteger getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    public BigInteger getMinscale() {
        return minscale;
    }

    public void setMinscale(BigInteger value) {
        this.minscale = value;
    }

    public String getRef_Servicegroup() {
        return ref_Servicegroup;
    }

    public void setRef_Servicegroup(String value) {
        this.ref_Servicegroup = value;
    }

    public BigInteger getTimeout() {
        return timeout;
    }

    public void setTimeout(BigInteger value) {
        this.timeout = value;
    }

    public BigInteger getTransparency() {
        return transparency;
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

}
