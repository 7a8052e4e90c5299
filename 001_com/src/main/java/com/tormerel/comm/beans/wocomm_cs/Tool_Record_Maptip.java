package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_record_maptip", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Record_Maptip extends Tool_Record {

    @XmlAttribute(name = "fetch_timeout")
    protected String fetch_Timeout;
    @XmlAttribute(name = "remove_timeout")
    protected String remove_Timeout;
    @XmlAttribute(name = "syn_max_scale")
    protected String syn_Max_Scale;
    @XmlAttribute(name = "syn_min_scale")
    protected String syn_Min_Scale;

    public String getFetch_Timeout() {
        return fetch_Timeout;
    }

    public void setFetch_Timeout(String value) {
        this.fetch_Timeout = value;
    }

    public String getRemove_Timeout() {
        return remove_Timeout;
    }

    public void setRemove_Timeout(String value) {
        this.remove_Timeout = value;
    }

    public String getSyn_Max_Scale() {
        return syn_Max_Scale;
    }

    public void setSyn_Max_Scale(String value) {
        this.syn_Max_Scale = value;
    }

    public String getSyn_Min_Scale() {
        return syn_Min_Scale;
    }

    public void setSyn_Min_Scale(String value) {
        this.syn_Min_Scale = value;
    }

}
