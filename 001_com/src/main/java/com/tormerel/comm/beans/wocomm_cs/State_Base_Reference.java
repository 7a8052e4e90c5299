package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All flags are nullable Boolean. Null means the attribute was absent, and it is then left out
 * when marshalling, which is not the same as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_base_reference", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class State_Base_Reference extends AGui5Bean {

    @XmlAttribute(name = "allowlegend")
    protected Boolean allowLegend;
    @XmlAttribute(name = "expandable")
    protected Boolean expandable;
    @XmlAttribute(name = "expanded")
    protected Boolean expanded;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;
    /**
     * Plain strings; nothing here checks their format or that they refer to anything.
     */
    @XmlAttribute(name = "ref_analysis_style")
    protected String ref_Analysis_Style;
    @XmlAttribute(name = "ref_mapservice")
    protected String ref_Mapservice;
    @XmlAttribute(name = "switchable")
    protected Boolean switchable;
    @XmlAttribute(name = "visible")
    protected Boolean visible;

    /**
     * Returns the boxed value, so unboxing an absent attribute into a boolean throws
     * NullPointerException.
     */
    public Boolean isAllowLegend() {
        return allowLegend;
    }

    public void setAllowLegend(Boolean value) {
        this.allowLegend = value;
    }

    public Boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(Boolean value) {
        this.expandable = value;
    }

    public Boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(Boolean value) {
        this.expanded = value;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setHidden(Boolean value) {
        this.hidden = value;
    }

    public String getRef_Analysis_Style() {
        return ref_Analysis_Style;
    }

    public void setRef_Analysis_Style(String value) {
        this.ref_Analysis_Style = value;
    }

    public String getRef_Mapservice() {
        return ref_Mapservice;
    }

    public void setRef_Mapservice(String value) {
        this.ref_Mapservice = value;
    }

    public Boolean isSwitchable() {
        return switchable;
    }

    public void setSwitchable(Boolean value) {
        this.switchable = value;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

}
