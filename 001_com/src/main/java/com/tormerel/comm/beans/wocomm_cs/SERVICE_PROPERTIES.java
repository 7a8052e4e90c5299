package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This class has its own timeout and transparency fields, separate from SERVICE_Client's, so
 * changing one bean does not change the other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service_properties", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SERVICE_PROPERTIES extends AGui5Bean {

    @XmlAttribute(name = "timeout")
    protected BigInteger timeout;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    /**
     * This is null when absent; read it with Boolean.TRUE.equals to avoid a NullPointerException
     * on unboxing.
     */
    @XmlAttribute(name = "transparent_background")
    protected Boolean transparent_Background;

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

    public Boolean getTransparent_Background() {
        return transparent_Background;
    }

    public void setTransparent_Background(Boolean value) {
        this.transparent_Background = value;
    }

}
