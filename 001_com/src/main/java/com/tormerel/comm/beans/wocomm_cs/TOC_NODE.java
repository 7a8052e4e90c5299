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
 * Records hold TOC_ELEMENT beans taken from repeated "Record" children, and jsxid is an XML
 * attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_node", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_NODE extends AGui5Bean {

    /**
     * Null when the jsxid attribute is absent.
     */
    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    /**
     * Each "Record" child is appended in document order. When there are none, the field stays null
     * until getRecords() is called.
     */
    @XmlElement(name = "Record")
    protected List<TOC_ELEMENT> records;

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOC_ELEMENT> getRecords() {
        if (records == null) {
            records = new ArrayList<TOC_ELEMENT>();
        }
        return this.records;
    }

}
