package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_data", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Data {

    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "records")
    protected String records;

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String value) {
        this.records = value;
    }

}
