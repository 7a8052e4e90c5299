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
 * Edit settings for one layer. snap_tolerance_geo is held as text, so any numeric use must parse
 * it and handle null or malformed values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "editlayer_info", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Editlayer_Info extends AGui5Bean {

    /**
     * Each string becomes its own edit_field element, in list order. There is no wrapper element
     * around them.
     */
    @XmlElement(name = "edit_field")
    protected List<String> edit_Fields;
    @XmlAttribute(name = "geometry_type")
    protected String geometry_Type;
    @XmlAttribute(name = "layername")
    protected String layername;
    @XmlAttribute(name = "snap_profile_id")
    protected String snap_Profile_Id;
    @XmlAttribute(name = "snap_tolerance_geo")
    protected String snap_Tolerance_Geo;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getEdit_Fields() {
        if (edit_Fields == null) {
            edit_Fields = new ArrayList<String>();
        }
        return this.edit_Fields;
    }

    public String getGeometry_Type() {
        return geometry_Type;
    }

    public void setGeometry_Type(String value) {
        this.geometry_Type = value;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String value) {
        this.layername = value;
    }

    public String getSnap_Profile_Id() {
        return snap_Profile_Id;
    }

    public void setSnap_Profile_Id(String value) {
        this.snap_Profile_Id = value;
    }

    public String getSnap_Tolerance_Geo() {
        return snap_Tolerance_Geo;
    }

    public void setSnap_Tolerance_Geo(String value) {
        this.snap_Tolerance_Geo = value;
    }

}
