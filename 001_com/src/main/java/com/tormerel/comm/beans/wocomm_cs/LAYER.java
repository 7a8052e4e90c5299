package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LAYER extends AGui5Bean {

    @XmlAttribute(name = "expanded")
    protected Boolean expanded;
    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "visible")
    protected Boolean visible;

    public Boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(Boolean value) {
        this.expanded = value;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

}
