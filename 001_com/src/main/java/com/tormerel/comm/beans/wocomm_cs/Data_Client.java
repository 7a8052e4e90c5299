package com.tormerel.comm.beans.wocomm_cs;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Data_Client {

    @XmlTransient
    protected List anies;
    @XmlAttribute(name = "jsxid")
    protected String jsxid;

    public List getAnies() {
        return anies;
    }

    public void setAnies(List value) {
        this.anies = value;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

}
