package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;
import com.tormerel.core.util.CloneableList;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One record of a Tibco data document ({@link Data_GUI}): the jsx attributes the GUI controls read
 * (id, text, style, image, selection, group) and the syn attributes of the tools, with nested
 * records for trees and grouped lists. Every attribute is optional and omitted when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "record", propOrder = {
		"records"
})
public class Record
    extends TibcoComponent
{

    // Child records repeat as elements named record, like the records of the data root.
    @XmlElement(name = "record")
    protected List<Record> records = new CloneableList<Record>();
    // XML attributes carry no order, so propOrder names only records and a new attribute field
    // needs no entry there. Each null attribute is left out of the element.
    @XmlAttribute(name = "jsxid")
    protected String jsxid;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    @XmlAttribute(name = "jsxstyle")
    protected String jsxstyle;
    @XmlAttribute(name = "jsximg")
    protected String jsximg;
    // Stored as text rather than Boolean, like most flags here. The attribute is written exactly
    // as set, with no check that it reads true or false.
    @XmlAttribute(name = "jsxselected")
    protected String jsxselected;
    @XmlAttribute(name = "jsxgroupname")
    protected String jsxgroupname;
    @XmlAttribute(name = "jsxdivider")
    protected String jsxdivider;
    // The tool attributes start here. Many of them have only a setter in this class, so their
    // values are written on marshalling but no accessor here reads them back.
    @XmlAttribute(name = "allow_index")
    protected String allow_Index;
    @XmlAttribute(name = "allow_legend_modification")
    protected String allow_Legend_Modification;
    @XmlAttribute(name = "allow_minimal_modification")
    protected String allow_Minimal_Modification;
    @XmlAttribute(name = "allow_series")
    protected String allow_Series;
    @XmlAttribute(name = "can_create_attributes")
    protected String can_Create_Attributes;
    @XmlAttribute(name = "can_create_geometry")
    protected String can_Create_Geometry;
    @XmlAttribute(name = "can_edit_attributes")
    protected String can_Edit_Attributes;
    @XmlAttribute(name = "can_edit_geometry")
    protected String can_Edit_Geometry;
    @XmlAttribute(name = "default_hires")
    protected String default_Hires;
    @XmlAttribute(name = "default_minimal")
    protected String default_Minimal;
    @XmlAttribute(name = "default_print_rotation")
    protected String default_Print_Rotation;
    // edit_extcallid and extcallid are separate attributes that are set independently. Only
    // extcallid has a getter.
    @XmlAttribute(name = "edit_extcallid")
    protected String edit_Extcallid;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    // Timeouts are stored as text, and nothing here checks that they are numeric. Parse them
    // before comparing or adding them.
    @XmlAttribute(name = "fetch_timeout")
    protected String fetch_Timeout;
    @XmlAttribute(name = "has_multipage_legend")
    protected String has_Multipage_Legend;
    @XmlAttribute(name = "index_seamless")
    protected String index_Seamless;
    // Page limits are stored as text, so zero, negative or non-numeric values pass through
    // unchanged.
    @XmlAttribute(name = "max_index_pages")
    protected String max_Index_Pages;
    @XmlAttribute(name = "max_series_pages")
    protected String max_Series_Pages;
    @XmlAttribute(name = "modifiable_legend_on")
    protected String modifiable_Legend_On;
    @XmlAttribute(name = "overlap")
    protected String overlap;
    @XmlAttribute(name = "print_free_scale")
    protected String print_Free_Scale;
    @XmlAttribute(name = "print_free_spatialreference")
    protected String print_Free_Spatialreference;
    // Height and width are separate text attributes with nothing tying them together, so setting
    // one leaves the other as it was.
    @XmlAttribute(name = "printableheight")
    protected String printableheight;
    @XmlAttribute(name = "printablewidth")
    protected String printablewidth;
    // All print scales are held in one string attribute. This class does not split it into single
    // scales.
    @XmlAttribute(name = "printscales")
    protected String printscales;
    @XmlAttribute(name = "remove_timeout")
    protected String remove_Timeout;
    @XmlAttribute(name = "syn_actions")
    protected String syn_Actions;
    @XmlAttribute(name = "syn_clipboardxy")
    protected String syn_ClipboardXY;
    @XmlAttribute(name = "syn_coord_snap_tolerance")
    protected String syn_Coord_Snap_Tolerance;
    @XmlAttribute(name = "syn_default_action")
    protected String syn_Default_Action;
    @XmlAttribute(name = "syn_default_profile")
    protected String syn_Default_Profile;
    @XmlAttribute(name = "syn_dimensioning")
    protected String syn_Dimensioning;
    @XmlAttribute(name = "syn_editlayer_hint")
    protected String syn_Editlayer_Hint;
    @XmlAttribute(name = "syn_feature_index")
    protected String syn_Feature_Index;
    @XmlAttribute(name = "syn_formats")
    protected String syn_Formats;
    @XmlAttribute(name = "syn_geographic_system")
    protected String syn_Geographic_System;
    @XmlAttribute(name = "syn_info")
    protected String syn_Info;
    @XmlAttribute(name = "syn_infourl")
    protected String syn_Infourl;
    @XmlAttribute(name = "syn_initvis")
    protected String syn_Initvis;
    // Unlike most flags here this one is Boolean, so it is written only as true or false, and null
    // leaves it out.
    @XmlAttribute(name = "syn_is_line_snap_enabled")
    protected Boolean syn_Is_Line_Snap_Enabled;
    // Scales are stored as text, so parse them before comparing: as strings "500" sorts after
    // "1000".
    @XmlAttribute(name = "syn_max_scale")
    protected String syn_Max_Scale;
    @XmlAttribute(name = "syn_min_scale")
    protected String syn_Min_Scale;
    @XmlAttribute(name = "syn_repmodel")
    protected String syn_Repmodel;
    @XmlAttribute(name = "syn_snap_profiles")
    protected String syn_Snap_Profiles;
    @XmlAttribute(name = "syn_url")
    protected String syn_Url;
    @XmlAttribute(name = "syn_username")
    protected String syn_Username;
    // Tolerances are stored as text, and no unit or range is enforced.
    @XmlAttribute(name = "syn_vertex_snap_tolerance")
    protected String syn_Vertex_Snap_Tolerance;
    // Boolean like syn_is_line_snap_enabled, so null leaves the attribute out.
    @XmlAttribute(name = "is_simple")
    protected Boolean is_Simple;

    // Recreates the list if unmarshalling left it null, so callers never get null.
    public List<Record> getRecords() {
        if (records == null) {
            // This is the same CloneableList type the field is initialized with, so the list type
            // does not depend on whether unmarshalling replaced it.
            records = new CloneableList<Record>();
        }
        // Returns the live list, not a copy. Records added to it become children of this record
        // and are marshalled with it.
        return this.records;
    }

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

    public String getJsxtext() {
        return jsxtext;
    }

    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

    public String getJsxstyle() {
        return jsxstyle;
    }

    public void setJsxstyle(String value) {
        this.jsxstyle = value;
    }

    public String getJsximg() {
        return jsximg;
    }

    public void setJsximg(String value) {
        this.jsximg = value;
    }

    public String getJsxselected() {
        return jsxselected;
    }

    public void setJsxselected(String value) {
        this.jsxselected = value;
    }

    public void setJsxdivider(String value) {
        this.jsxdivider = value;
    }

    public void setJsxgroupname(String value) {
        this.jsxgroupname = value;
    }

    public void setAllow_Index(String value) {
        this.allow_Index = value;
    }

    public void setAllow_Legend_Modification(String value) {
        this.allow_Legend_Modification = value;
    }

    public void setAllow_Minimal_Modification(String value) {
        this.allow_Minimal_Modification = value;
    }

    public void setAllow_Series(String value) {
        this.allow_Series = value;
    }

    public void setCan_Create_Attributes(String value) {
        this.can_Create_Attributes = value;
    }

    public void setCan_Create_Geometry(String value) {
        this.can_Create_Geometry = value;
    }

    public void setCan_Edit_Attributes(String value) {
        this.can_Edit_Attributes = value;
    }

    public void setCan_Edit_Geometry(String value) {
        this.can_Edit_Geometry = value;
    }

    public void setDefault_Hires(String value) {
        this.default_Hires = value;
    }

    public void setDefault_Minimal(String value) {
        this.default_Minimal = value;
    }

    public String getDefault_Print_Rotation() {
        return default_Print_Rotation;
    }

    public void setDefault_Print_Rotation(String value) {
        this.default_Print_Rotation = value;
    }

    public void setEdit_Extcallid(String value) {
        this.edit_Extcallid = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getFetch_Timeout() {
        return fetch_Timeout;
    }

    public void setFetch_Timeout(String value) {
        this.fetch_Timeout = value;
    }

    public String getHas_Multipage_Legend() {
        return has_Multipage_Legend;
    }

    public void setHas_Multipage_Legend(String value) {
        this.has_Multipage_Legend = value;
    }

    public void setIndex_Seamless(String value) {
        this.index_Seamless = value;
    }

    public void setMax_Index_Pages(String value) {
        this.max_Index_Pages = value;
    }

    public void setMax_Series_Pages(String value) {
        this.max_Series_Pages = value;
    }

    public void setModifiable_Legend_On(String value) {
        this.modifiable_Legend_On = value;
    }

    public String getOverlap() {
        return overlap;
    }

    public void setOverlap(String value) {
        this.overlap = value;
    }

    public void setPrint_Free_Scale(String value) {
        this.print_Free_Scale = value;
    }

    public void setPrint_Free_Spatialreference(String value) {
        this.print_Free_Spatialreference = value;
    }

    public void setPrintableheight(String value) {
        this.printableheight = value;
    }

    public void setPrintablewidth(String value) {
        this.printablewidth = value;
    }

    public String getPrintscales() {
        return printscales;
    }

    public void setPrintscales(String value) {
        this.printscales = value;
    }

    public String getRemove_Timeout() {
        return remove_Timeout;
    }

    public void setRemove_Timeout(String value) {
        this.remove_Timeout = value;
    }

    public void setSyn_Actions(String value) {
        this.syn_Actions = value;
    }

    public void setSyn_ClipboardXY(String value) {
        this.syn_ClipboardXY = value;
    }

    public void setSyn_Coord_Snap_Tolerance(String value) {
        this.syn_Coord_Snap_Tolerance = value;
    }

    public void setSyn_Default_Action(String value) {
        this.syn_Default_Action = value;
    }

    public void setSyn_Default_Profile(String value) {
        this.syn_Default_Profile = value;
    }

    public void setSyn_Dimensioning(String value) {
        this.syn_Dimensioning = value;
    }

    public void setSyn_Editlayer_Hint(String value) {
        this.syn_Editlayer_Hint = value;
    }

    public void setSyn_Feature_Index(String value) {
        this.syn_Feature_Index = value;
    }

    public void setSyn_Formats(String value) {
        this.syn_Formats = value;
    }

    public void setSyn_Geographic_System(String value) {
        this.syn_Geographic_System = value;
    }

    public String getSyn_Info() {
        return syn_Info;
    }

    public void setSyn_Info(String value) {
        this.syn_Info = value;
    }

    public String getSyn_Infourl() {
        return syn_Infourl;
    }

    public void setSyn_Infourl(String value) {
        this.syn_Infourl = value;
    }

    public void setSyn_Initvis(String value) {
        this.syn_Initvis = value;
    }

    public void setSyn_Is_Line_Snap_Enabled(Boolean value) {
        this.syn_Is_Line_Snap_Enabled = value;
    }

    public String getSyn_Max_Scale() {
        return syn_Max_Scale;
    }

    public void setSyn_Max_Scale(String value) {
        this.syn_Max_Scale = value;
    }

    public String getSyn_Min_Scale() {
        return syn_Min_Scale;
    }

    public void setSyn_Min_Scale(String value) {
        this.syn_Min_Scale = value;
    }

    public void setSyn_Repmodel(String value) {
        this.syn_Repmodel = value;
    }

    public void setSyn_Snap_Profiles(String value) {
        this.syn_Snap_Profiles = value;
    }

    public String getSyn_Url() {
        return syn_Url;
    }

    public void setSyn_Url(String value) {
        this.syn_Url = value;
    }

    public String getSyn_Username() {
        return syn_Username;
    }

    public void setSyn_Username(String value) {
        this.syn_Username = value;
    }

    public void setSyn_Vertex_Snap_Tolerance(String value) {
        this.syn_Vertex_Snap_Tolerance = value;
    }

    // Returns null when the attribute was absent or never set, so unboxing the result directly
    // then throws NullPointerException.
    public Boolean getIs_Simple() {
        return is_Simple;
    }

    public void setIs_Simple(Boolean value) {
        this.is_Simple = value;
    }

}
