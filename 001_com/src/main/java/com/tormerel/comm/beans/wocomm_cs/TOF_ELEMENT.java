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
 * Recursive tree node: getRecords() holds child TOF_ELEMENT beans, so a document can nest to any
 * depth. Code walking it must recurse or keep its own stack.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tof_element", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOF_ELEMENT extends AGui5Bean {

    /**
     * Only init_expanded is typed Boolean. The jsx* attributes below stay strings, so their values
     * pass through unparsed.
     */
    @XmlAttribute(name = "init_expanded")
    protected Boolean init_Expanded;
    @XmlAttribute(name = "jsxchecked")
    protected String jsxchecked;
    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "jsximg")
    protected String jsximg;
    @XmlAttribute(name = "jsxopen")
    protected String jsxopen;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    @XmlAttribute(name = "jsxtip")
    protected String jsxtip;
    @XmlAttribute(name = "jsxvisibility")
    protected String jsxvisibility;
    /**
     * Repeated "Param" children collect here in document order. When none were read, the field
     * stays null until the first getParams() call.
     */
    @XmlElement(name = "Param")
    protected List<Tof_Param> params;
    /**
     * Uses the same element name "Record" as TOF_NODE, so both levels share one child shape.
     */
    @XmlElement(name = "Record")
    protected List<TOF_ELEMENT> records;
    /**
     * Held as one string; this bean does not split it.
     */
    @XmlAttribute(name = "syn_affected_queries")
    protected String syn_Affected_Queries;
    /**
     * Raw attribute text, null when absent.
     */
    @XmlAttribute(name = "syn_type")
    protected String syn_Type;

    public Boolean getInit_Expanded() {
        return init_Expanded;
    }

    public void setInit_Expanded(Boolean value) {
        this.init_Expanded = value;
    }

    public String getJsxchecked() {
        return jsxchecked;
    }

    public void setJsxchecked(String value) {
        this.jsxchecked = value;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public String getJsximg() {
        return jsximg;
    }

    public void setJsximg(String value) {
        this.jsximg = value;
    }

    public String getJsxopen() {
        return jsxopen;
    }

    public void setJsxopen(String value) {
        this.jsxopen = value;
    }

    public String getJsxtext() {
        return jsxtext;
    }

    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

    public String getJsxtip() {
        return jsxtip;
    }

    public void setJsxtip(String value) {
        this.jsxtip = value;
    }

    public String getJsxvisibility() {
        return jsxvisibility;
    }

    public void setJsxvisibility(String value) {
        this.jsxvisibility = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Tof_Param> getParams() {
        if (params == null) {
            params = new ArrayList<Tof_Param>();
        }
        return this.params;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOF_ELEMENT> getRecords() {
        if (records == null) {
            records = new ArrayList<TOF_ELEMENT>();
        }
        return this.records;
    }

    public String getSyn_Affected_Queries() {
        return syn_Affected_Queries;
    }

    public void setSyn_Affected_Queries(String value) {
        this.syn_Affected_Queries = value;
    }

    public String getSyn_Type() {
        return syn_Type;
    }

    public void setSyn_Type(String value) {
        this.syn_Type = value;
    }

}
