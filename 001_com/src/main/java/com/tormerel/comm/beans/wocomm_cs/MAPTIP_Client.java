package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mixes attributes (jsxid, remove_timeout) with two single child elements; absent parts stay null
 * after reading and are omitted on writing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "maptip_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MAPTIP_Client extends AGui5Bean {

    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlElement(name = "MAPTIP_INFO")
    protected MAPTIP_INFO_Client MAPTIP_INFO;
    @XmlElement(name = "RESULTS")
    protected RESULTS_Client RESULTS;
    /**
     * Integer, not int, so a missing remove_timeout reads as null rather than 0; unboxing it
     * without a check throws.
     */
    @XmlAttribute(name = "remove_timeout")
    protected Integer remove_Timeout;

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public MAPTIP_INFO_Client getMAPTIP_INFO() {
        return MAPTIP_INFO;
    }

    public void setMAPTIP_INFO(MAPTIP_INFO_Client value) {
        this.MAPTIP_INFO = value;
    }

    public RESULTS_Client getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(RESULTS_Client value) {
        this.RESULTS = value;
    }

    public Integer getRemove_Timeout() {
        return remove_Timeout;
    }

    public void setRemove_Timeout(Integer value) {
        this.remove_Timeout = value;
    }

}
