package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Boolean attributes use the wrapper type, so an absent attribute stays null rather than reading
 * as false. Unboxing a null one throws NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_STATE_Client extends AGui5Bean {

    /**
     * Null when no Data element is present.
     */
    @XmlElement(name = "Data")
    protected TOC_NODE data;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    @XmlAttribute(name = "dynamic")
    protected String dynamic;
    @XmlAttribute(name = "has_dynamically_rendered_layers")
    protected Boolean has_Dynamically_Rendered_Layers;
    @XmlAttribute(name = "is_full")
    protected Boolean is_Full;
    @XmlAttribute(name = "is_parent_groups_visible")
    protected Boolean is_Parent_Groups_Visible;
    @XmlAttribute(name = "syn_hasmetainfo")
    protected Boolean syn_HasMetainfo;
    /**
     * The field shares its name with its type. Java resolves each use by context, so the getter
     * and setter types refer to the class.
     */
    @XmlElement(name = "TOC_5_NODE")
    protected TOC_5_NODE TOC_5_NODE;

    public TOC_NODE getData() {
        return data;
    }

    public void setData(TOC_NODE value) {
        this.data = value;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String value) {
        this.dynamic = value;
    }

    public Boolean getHas_Dynamically_Rendered_Layers() {
        return has_Dynamically_Rendered_Layers;
    }

    public void setHas_Dynamically_Rendered_Layers(Boolean value) {
        this.has_Dynamically_Rendered_Layers = value;
    }

    public Boolean getIs_Full() {
        return is_Full;
    }

    public void setIs_Full(Boolean value) {
        this.is_Full = value;
    }

    public Boolean getIs_Parent_Groups_Visible() {
        return is_Parent_Groups_Visible;
    }

    public void setIs_Parent_Groups_Visible(Boolean value) {
        this.is_Parent_Groups_Visible = value;
    }

    public Boolean getSyn_HasMetainfo() {
        return syn_HasMetainfo;
    }

    public void setSyn_HasMetainfo(Boolean value) {
        this.syn_HasMetainfo = value;
    }

    public TOC_5_NODE getTOC_5_NODE() {
        return TOC_5_NODE;
    }

    public void setTOC_5_NODE(TOC_5_NODE value) {
        this.TOC_5_NODE = value;
    }

}
