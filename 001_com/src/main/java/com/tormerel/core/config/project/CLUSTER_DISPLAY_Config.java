package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the CLUSTER_DISPLAY element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "CLUSTER_DISPLAY")
public class CLUSTER_DISPLAY_Config extends LocalizedConfigParameter implements Serializable {

    // Every class in this package uses this same value. Changing it makes instances serialized
    // before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // Sizes, times, colours and transparencies are kept as the raw attribute text, so binding
    // checks no range or format. Whoever reads them parses them, and must handle null when the
    // attribute is absent.
    @XmlAttribute(name = "cluster_animation_time")
    protected String cluster_Animation_Time;
    @XmlAttribute(name = "cluster_base_size")
    protected String cluster_Base_Size;
    @XmlAttribute(name = "cluster_max_size")
    protected String cluster_Max_Size;
    @XmlAttribute(name = "cluster_active_color")
    protected String cluster_Active_Color;
    @XmlAttribute(name = "cluster_active_fillcolor")
    protected String cluster_Active_Fillcolor;
    @XmlAttribute(name = "cluster_active_filltransparency")
    protected String cluster_Active_Filltransparency;
    @XmlAttribute(name = "cluster_active_transparency")
    protected String cluster_Active_Transparency;
    @XmlAttribute(name = "cluster_active_width")
    protected String cluster_Active_Width;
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
    @XmlAttribute(name = "cluster_text_color")
    protected String cluster_Text_Color;
    // Unlike the text settings around it, the font is bound to Font_List, so the XML value must
    // match one of that enum's constants rather than being kept as text.
    @XmlAttribute(name = "cluster_text_font")
    protected Font_List cluster_Text_Font;
    @XmlAttribute(name = "cluster_text_outline_transparency")
    protected String cluster_Text_Outline_Transparency;
    @XmlAttribute(name = "cluster_text_outlinecolor")
    protected String cluster_Text_Outlinecolor;
    @XmlAttribute(name = "cluster_text_size")
    protected String cluster_Text_Size;
    // This is bound to Fontstyle_List like the font above. A style written in the XML must match
    // one of that enum's values exactly.
    @XmlAttribute(name = "cluster_text_style")
    protected Fontstyle_List cluster_Text_Style;
    // The XML name in each XmlAttribute, not the Java field name, is what the file is matched on.
    // A field can be renamed freely, but its annotation name must stay as it is.
    @XmlAttribute(name = "feature_cluster_padding")
    protected String feature_Cluster_Padding;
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
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // This is boxed so that an element without RowID reads as null rather than 0. Unlike the
    // lower-case attributes above, the XML name is RowID.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Getters return the attribute text exactly as read, or null when the element does not carry
    // it. No defaults are filled in here.
    public String getCluster_Animation_Time() {
        return cluster_Animation_Time;
    }

    // Setting null leaves the attribute out when JAXB writes the element back.
    public void setCluster_Animation_Time(String value) {
        this.cluster_Animation_Time = value;
    }

    public String getCluster_Base_Size() {
        return cluster_Base_Size;
    }

    public void setCluster_Base_Size(String value) {
        this.cluster_Base_Size = value;
    }

    public String getCluster_Max_Size() {
        return cluster_Max_Size;
    }

    public void setCluster_Max_Size(String value) {
        this.cluster_Max_Size = value;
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

    public String getCluster_Text_Color() {
        return cluster_Text_Color;
    }

    public void setCluster_Text_Color(String value) {
        this.cluster_Text_Color = value;
    }

    // This is null when the attribute is absent, so callers must check before using the font.
    public Font_List getCluster_Text_Font() {
        return cluster_Text_Font;
    }

    public void setCluster_Text_Font(Font_List value) {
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

    public Fontstyle_List getCluster_Text_Style() {
        return cluster_Text_Style;
    }

    public void setCluster_Text_Style(Fontstyle_List value) {
        this.cluster_Text_Style = value;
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

    // This is null when the element has no RowID attribute.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
