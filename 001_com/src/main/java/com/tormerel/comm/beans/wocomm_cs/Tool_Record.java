package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_record", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Record {

    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "jsxstyle")
    protected String jsxstyle;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    @XmlAttribute(name = "records")
    protected String records;

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public String getJsxstyle() {
        return jsxstyle;
    }

    public void setJsxstyle(String value) {
        this.jsxstyle = value;
    }

    public String getJsxtext() {
        return jsxtext;
    }

    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String value) {
        this.records = value;
    }

}
