package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Tool_Record, so it keeps jsxid, jsxstyle, jsxtext and the nested records, and adds four
 * integer attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_record_maptip", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Record_Maptip extends Tool_Record {

    /**
     * All four are null when absent. This class applies no unit, and it does not check that
     * syn_min_scale is below syn_max_scale.
     */
    @XmlAttribute(name = "fetch_timeout")
    protected BigInteger fetch_Timeout;
    @XmlAttribute(name = "remove_timeout")
    protected BigInteger remove_Timeout;
    @XmlAttribute(name = "syn_max_scale")
    protected BigInteger syn_Max_Scale;
    @XmlAttribute(name = "syn_min_scale")
    protected BigInteger syn_Min_Scale;

    public BigInteger getFetch_Timeout() {
        return fetch_Timeout;
    }

    public void setFetch_Timeout(BigInteger value) {
        this.fetch_Timeout = value;
    }

    public BigInteger getRemove_Timeout() {
        return remove_Timeout;
    }

    public void setRemove_Timeout(BigInteger value) {
        this.remove_Timeout = value;
    }

    public BigInteger getSyn_Max_Scale() {
        return syn_Max_Scale;
    }

    public void setSyn_Max_Scale(BigInteger value) {
        this.syn_Max_Scale = value;
    }

    public BigInteger getSyn_Min_Scale() {
        return syn_Min_Scale;
    }

    public void setSyn_Min_Scale(BigInteger value) {
        this.syn_Min_Scale = value;
    }

}
