package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field binding with wrapper types, so an absent attribute leaves null. displayable is a Boolean,
 * so null is distinct from false and must be checked before unboxing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster_layer", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Cluster_Layer extends AGui5Bean {

    @XmlAttribute(name = "displayable")
    protected Boolean displayable;
    @XmlAttribute(name = "jsxid")
    protected String jsxid;

    public Boolean getDisplayable() {
        return displayable;
    }

    public void setDisplayable(Boolean value) {
        this.displayable = value;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

}
