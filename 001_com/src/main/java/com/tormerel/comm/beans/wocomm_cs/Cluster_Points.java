package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field binding: each annotation sets the XML name. All style settings are Strings, so this bean
 * does no parsing or range checks and passes text on exactly as read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster_points", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Cluster_Points extends AGui5Bean {

    /**
     * This is a String, not a number. A caller comparing it against a count must parse it and
     * handle blank or malformed text itself.
     */
    @XmlAttribute(name = "cluster_activate_limit")
    protected String cluster_Activate_Limit;
    /**
     * The active and inactive groups mirror each other field for field: color, fillcolor,
     * filltransparency, transparency and width.
     */
    @XmlAttribute(name = "cluster_active_color")
    protected String cluster_Active_Color;
    @XmlAttribute(name = "cluster_active_fillcolor")
    protected String cluster_Active_Fillcolor;
    /**
     * Transparency values stay as text, and no numeric range is enforced here.
     */
    @XmlAttribute(name = "cluster_active_filltransparency")
    protected String cluster_Active_Filltransparency;
    @XmlAttribute(name = "cluster_active_transparency")
    protected String cluster_Active_Transparency;
    @XmlAttribute(name = "cluster_active_width")
    protected String cluster_Active_Width;
    /**
     * Raw attribute text; no unit or number check is applied here.
     */
    @XmlAttribute(name = "cluster_animation_time")
    protected String cluster_Animation_Time;
    @XmlAttribute(name = "cluster_base_size")
    protected String cluster_Base_Size;
    /**
     * Same five settings as the active group, in the same order.
     */
    @XmlAttribute(name = "cluster_inactive_color")
    protected String cluster_Inactive_Color;
    @XmlAttribute(name = "cluster_inactive_fillcolor")
    protected String cluster_Inactive_Fillcolor;
    @XmlAttribute(name = "cluster_inactive_filltransparency")
    protected String cluster_Inactive_Filltransparency;
    @XmlAttribute(name = "cluster_inactive_transparency")
    protected String cluster_Inactive_Transparency;
    @XmlAttribute(name = "cluster_inactive_width")
    protected String cluster_Inactive_Width;
    @XmlAttribute(name = "cluster_max_size")
    protected String cluster_Max_Size;
    /**
     * In the text settings, the outline transparency name has an underscore while outlinecolor
     * does not. Each must match its attribute exactly.
     */
    @XmlAttribute(name = "cluster_text_color")
    protected String cluster_Text_Color;
    @XmlAttribute(name = "cluster_text_font")
    protected String cluster_Text_Font;
    @XmlAttribute(name = "cluster_text_outline_transparency")
    protected String cluster_Text_Outline_Transparency;
    @XmlAttribute(name = "cluster_text_outlinecolor")
    protected String cluster_Text_Outlinecolor;
    @XmlAttribute(name = "cluster_text_size")
    protected String cluster_Text_Size;
    @XmlAttribute(name = "cluster_text_style")
    protected String cluster_Text_Style;
    /**
     * Tolerance is kept as text like the rest, so parse it where it is used.
     */
    @XmlAttribute(name = "cluster_tolerance")
    protected String cluster_Tolerance;
    /**
     * This is the only child element; every other field is an attribute. It is null when no Data
     * element is present.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;
    /**
     * Cluster padding and remove padding are separate attributes, and setting one never changes
     * the other.
     */
    @XmlAttribute(name = "feature_cluster_padding")
    protected String feature_Cluster_Padding;
    /**
     * Feature styles mirror the active and inactive groups without the state prefix, and add a
     * size.
     */
    @XmlAttribute(name = "feature_color")
    protected String feature_Color;
    @XmlAttribute(name = "feature_fillcolor")
    protected String feature_Fillcolor;
    @XmlAttribute(name = "feature_filltransparency")
    protected String feature_Filltransparency;
    @XmlAttribute(name = "feature_remove_padding")
    protected String feature_Remove_Padding;
    @XmlAttribute(name = "feature_size")
    protected String feature_Size;
    @XmlAttribute(name = "feature_transparency")
    protected String feature_Transparency;
    @XmlAttribute(name = "feature_width")
    protected String feature_Width;
    /**
     * The sole Boolean here. It is null when absent, so check it before unboxing.
     */
    @XmlAttribute(name = "has_maptip")
    protected Boolean has_Maptip;
    /**
     * This is the same attribute name as in Cluster_Layer. This bean keeps its own copy, and
     * nothing here links the two.
     */
    @XmlAttribute(name = "jsxid")
    protected String jsxid;

    /**
     * Returns null when the attribute was absent; there is no default.
     */
    public String getCluster_Activate_Limit() {
        return cluster_Activate_Limit;
    }

    /**
     * Stores the text as given, including null or empty, with no validation.
     */
    public void setCluster_Activate_Limit(String value) {
        this.cluster_Activate_Limit = value;
    }

    public String getCluster_Active_Color() {
        return cluster_Active_Color;
    }

    public void setCluster_Active_Color(String value) {
        this.cluster_Active_Color = value;
    }

    public String getCluster_Active_Fillcolor() {
        return cluster_Active_Fillcolor;
    }

    public void setCluster_Active_Fillcolor(String value) {
        this.cluster_Active_Fillcolor = value;
    }

    public String getCluster_Active_Filltransparency() {
        return cluster_Active_Filltransparency;
    }

    public void setCluster_Active_Filltransparency(String value) {
        this.cluster_Active_Filltransparency = value;
    }

    public String getCluster_Active_Transparency() {
        return cluster_Active_Transparency;
    }

    public void setCluster_Active_Transparency(String value) {
        this.cluster_Active_Transparency = value;
    }

    public String getCluster_Active_Width() {
        return cluster_Active_Width;
    }

    public void setCluster_Active_Width(String value) {
        this.cluster_Active_Width = value;
    }

    public String getCluster_Animation_Time() {
        return cluster_Animation_Time;
    }

    public void setCluster_Animation_Time(String value) {
        this.cluster_Animation_Time = value;
    }

    public String getCluster_Base_Size() {
        return cluster_Base_Size;
    }

    public void setCluster_Base_Size(String value) {
        this.cluster_Base_Size = value;
    }

    public String getCluster_Inactive_Color() {
        return cluster_Inactive_Color;
    }

    public void setCluster_Inactive_Color(String value) {
        this.cluster_Inactive_Color = value;
    }

    public String getCluster_Inactive_Fillcolor() {
        return cluster_Inactive_Fillcolor;
    }

    public void setCluster_Inactive_Fillcolor(String value) {
        this.cluster_Inactive_Fillcolor = value;
    }

    public String getCluster_Inactive_Filltransparency() {
        return cluster_Inactive_Filltransparency;
    }

    public void setCluster_Inactive_Filltransparency(String value) {
        this.cluster_Inactive_Filltransparency = value;
    }

    public String getCluster_Inactive_Transparency() {
        return cluster_Inactive_Transparency;
    }

    public void setCluster_Inactive_Transparency(String value) {
        this.cluster_Inactive_Transparency = value;
    }

    public String getCluster_Inactive_Width() {
        return cluster_Inactive_Width;
    }

    public void setCluster_Inactive_Width(String value) {
        this.cluster_Inactive_Width = value;
    }

    public String getCluster_Max_Size() {
        return cluster_Max_Size;
    }

    public void setCluster_Max_Size(String value) {
        this.cluster_Max_Size = value;
    }

    public String getCluster_Text_Color() {
        return cluster_Text_Color;
    }

    public void setCluster_Text_Color(String value) {
        this.cluster_Text_Color = value;
    }

    public String getCluster_Text_Font() {
        return cluster_Text_Font;
    }

    public void setCluster_Text_Font(String value) {
        this.cluster_Text_Font = value;
    }

    public String getCluster_Text_Outline_Transparency() {
        return cluster_Text_Outline_Transparency;
    }

    public void setCluster_Text_Outline_Transparency(String value) {
        this.cluster_Text_Outline_Transparency = value;
    }

    public String getCluster_Text_Outlinecolor() {
        return cluster_Text_Outlinecolor;
    }

    public void setCluster_Text_Outlinecolor(String value) {
        this.cluster_Text_Outlinecolor = value;
    }

    public String getCluster_Text_Size() {
        return cluster_Text_Size;
    }

    public void setCluster_Text_Size(String value) {
        this.cluster_Text_Size = value;
    }

    public String getCluster_Text_Style() {
        return cluster_Text_Style;
    }

    public void setCluster_Text_Style(String value) {
        this.cluster_Text_Style = value;
    }

    public String getCluster_Tolerance() {
        return cluster_Tolerance;
    }

    public void setCluster_Tolerance(String value) {
        this.cluster_Tolerance = value;
    }

    /**
     * Returns the child bean itself, not a copy, so changes made through it change this bean.
     */
    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getFeature_Cluster_Padding() {
        return feature_Cluster_Padding;
    }

    public void setFeature_Cluster_Padding(String value) {
        this.feature_Cluster_Padding = value;
    }

    public String getFeature_Color() {
        return feature_Color;
    }

    public void setFeature_Color(String value) {
        this.feature_Color = value;
    }

    public String getFeature_Fillcolor() {
        return feature_Fillcolor;
    }

    public void setFeature_Fillcolor(String value) {
        this.feature_Fillcolor = value;
    }

    public String getFeature_Filltransparency() {
        return feature_Filltransparency;
    }

    public void setFeature_Filltransparency(String value) {
        this.feature_Filltransparency = value;
    }

    public String getFeature_Remove_Padding() {
        return feature_Remove_Padding;
    }

    public void setFeature_Remove_Padding(String value) {
        this.feature_Remove_Padding = value;
    }

    public String getFeature_Size() {
        return feature_Size;
    }

    public void setFeature_Size(String value) {
        this.feature_Size = value;
    }

    public String getFeature_Transparency() {
        return feature_Transparency;
    }

    public void setFeature_Transparency(String value) {
        this.feature_Transparency = value;
    }

    public String getFeature_Width() {
        return feature_Width;
    }

    public void setFeature_Width(String value) {
        this.feature_Width = value;
    }

    public Boolean getHas_Maptip() {
        return has_Maptip;
    }

    public void setHas_Maptip(Boolean value) {
        this.has_Maptip = value;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

}
