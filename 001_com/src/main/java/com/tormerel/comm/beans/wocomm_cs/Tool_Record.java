package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Recursive: a record holds child records of the same type, so code walking it must recurse and
 * stop at an empty or null list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_record", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Record extends AGui5Bean {

    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "jsxstyle")
    protected String jsxstyle;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    /**
     * Same element name, Record, as in Tool_Data. Null until getRecords runs or a child Record is
     * read.
     */
    @XmlElement(name = "Record")
    protected List<Tool_Record> records;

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

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Tool_Record> getRecords() {
        // Calling this on a leaf creates an empty list. Reading the children therefore changes the
        // bean's state, though not its XML.
        if (records == null) {
            records = new ArrayList<Tool_Record>();
        }
        return this.records;
    }

}
