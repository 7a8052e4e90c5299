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
 * JAXB writes each field under its annotated name. The accessor names below, including the
 * is-prefixed ones, do not affect the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectinfo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PROJECTINFO_Client extends AGui5Bean {

    @XmlElement(name = "CRS_INFO")
    protected CRS_INFO_Client CRS_INFO;
    /**
     * These are Boolean wrapper fields with is-prefixed getters. java.beans introspection accepts
     * the is prefix only for primitive boolean, so bean-based tools see these as write-only
     * properties. Null means absent.
     */
    @XmlAttribute(name = "click_info_projections_present")
    protected Boolean click_Info_Projections_Present;
    @XmlAttribute(name = "default_angle_unit")
    protected String default_Angle_Unit;
    @XmlAttribute(name = "default_area_unit")
    protected String default_Area_Unit;
    @XmlAttribute(name = "default_length_unit")
    protected String default_Length_Unit;
    @XmlElement(name = "EXTCALLID_INFO")
    protected List<Extcallid_Info> EXTCALLID_INFOS;
    /**
     * The element name is "Editlayer" in mixed case while the field is lowercase. XML matches the
     * annotation exactly, so "EDITLAYER" would not bind.
     */
    @XmlElement(name = "Editlayer")
    protected List<Editlayer_Info> editlayers;
    @XmlAttribute(name = "extcallid_basemapview_init")
    protected String extcallid_Basemapview_Init;
    @XmlAttribute(name = "extcallid_mapview_init")
    protected String extcallid_Mapview_Init;
    @XmlElement(name = "FULL_EXTENT")
    protected FULL_EXTENT_Client FULL_EXTENT;
    @XmlAttribute(name = "fts")
    protected Boolean fts;
    @XmlAttribute(name = "has_raster")
    protected Boolean has_Raster;
    /**
     * This is the only Double-typed numeric attribute; the other numeric-looking values below are
     * kept as String.
     */
    @XmlAttribute(name = "length_unit_in_mm")
    protected Double length_Unit_In_Mm;
    @XmlAttribute(name = "length_unit_name")
    protected String length_Unit_Name;
    @XmlElement(name = "MAPWIDGET_CUSTOM_TOOLS")
    protected MAPWIDGET_CUSTOM_TOOLS_Client MAPWIDGET_CUSTOM_TOOLS;
    /**
     * Stored as raw text: the scales, timeouts, tolerance, lengths and geoloc values are neither
     * parsed nor validated here. Each reader must parse them and handle null, empty or non-numeric
     * text.
     */
    @XmlAttribute(name = "map_scales")
    protected String map_Scales;
    @XmlAttribute(name = "maptip")
    protected Boolean maptip;
    @XmlAttribute(name = "maptip_selectable")
    protected Boolean maptip_Selectable;
    @XmlAttribute(name = "max_time_geoloc")
    protected String max_Time_Geoloc;
    @XmlAttribute(name = "measurearea")
    protected Boolean measurearea;
    @XmlAttribute(name = "measureline")
    protected Boolean measureline;
    @XmlAttribute(name = "pixeltolerance")
    protected String pixeltolerance;
    @XmlAttribute(name = "polling_time_geoloc")
    protected String polling_Time_Geoloc;
    @XmlAttribute(name = "projectname")
    protected String projectname;
    @XmlAttribute(name = "scale_geoloc")
    protected String scale_Geoloc;
    @XmlAttribute(name = "search_min_length")
    protected String search_Min_Length;
    @XmlAttribute(name = "search_timeout")
    protected String search_Timeout;
    @XmlAttribute(name = "target_accuracy_geoloc")
    protected String target_Accuracy_Geoloc;
    /**
     * UNITS, CRS_INFO, FULL_EXTENT and MAPWIDGET_CUSTOM_TOOLS are single optional children. Each
     * is null when its element is missing.
     */
    @XmlElement(name = "UNITS")
    protected UNITS_Client UNITS;

    public CRS_INFO_Client getCRS_INFO() {
        return CRS_INFO;
    }

    public void setCRS_INFO(CRS_INFO_Client value) {
        this.CRS_INFO = value;
    }

    /**
     * Returns the wrapper, so a missing attribute yields null. A caller that unboxes it into
     * boolean gets NullPointerException.
     */
    public Boolean isClick_Info_Projections_Present() {
        return click_Info_Projections_Present;
    }

    public void setClick_Info_Projections_Present(Boolean value) {
        this.click_Info_Projections_Present = value;
    }

    public String getDefault_Angle_Unit() {
        return default_Angle_Unit;
    }

    public void setDefault_Angle_Unit(String value) {
        this.default_Angle_Unit = value;
    }

    public String getDefault_Area_Unit() {
        return default_Area_Unit;
    }

    public void setDefault_Area_Unit(String value) {
        this.default_Area_Unit = value;
    }

    public String getDefault_Length_Unit() {
        return default_Length_Unit;
    }

    public void setDefault_Length_Unit(String value) {
        this.default_Length_Unit = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Extcallid_Info> getEXTCALLID_INFOS() {
        // There is no setter, so modify the returned list in place. Null and empty both write no
        // EXTCALLID_INFO elements.
        if (EXTCALLID_INFOS == null) {
            EXTCALLID_INFOS = new ArrayList<Extcallid_Info>();
        }
        return this.EXTCALLID_INFOS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Editlayer_Info> getEditlayers() {
        // Same lazy pattern: repeated Editlayer elements fill this list in document order.
        if (editlayers == null) {
            editlayers = new ArrayList<Editlayer_Info>();
        }
        return this.editlayers;
    }

    public String getExtcallid_Basemapview_Init() {
        return extcallid_Basemapview_Init;
    }

    public void setExtcallid_Basemapview_Init(String value) {
        this.extcallid_Basemapview_Init = value;
    }

    public String getExtcallid_Mapview_Init() {
        return extcallid_Mapview_Init;
    }

    public void setExtcallid_Mapview_Init(String value) {
        this.extcallid_Mapview_Init = value;
    }

    public FULL_EXTENT_Client getFULL_EXTENT() {
        return FULL_EXTENT;
    }

    public void setFULL_EXTENT(FULL_EXTENT_Client value) {
        this.FULL_EXTENT = value;
    }

    public Boolean isFts() {
        return fts;
    }

    public void setFts(Boolean value) {
        this.fts = value;
    }

    public Boolean isHas_Raster() {
        return has_Raster;
    }

    public void setHas_Raster(Boolean value) {
        this.has_Raster = value;
    }

    public Double getLength_Unit_In_Mm() {
        return length_Unit_In_Mm;
    }

    public void setLength_Unit_In_Mm(Double value) {
        this.length_Unit_In_Mm = value;
    }

    public String getLength_Unit_Name() {
        return length_Unit_Name;
    }

    public void setLength_Unit_Name(String value) {
        this.length_Unit_Name = value;
    }

    public MAPWIDGET_CUSTOM_TOOLS_Client getMAPWIDGET_CUSTOM_TOOLS() {
        return MAPWIDGET_CUSTOM_TOOLS;
    }

    public void setMAPWIDGET_CUSTOM_TOOLS(MAPWIDGET_CUSTOM_TOOLS_Client value) {
        this.MAPWIDGET_CUSTOM_TOOLS = value;
    }

    public String getMap_Scales() {
        return map_Scales;
    }

    public void setMap_Scales(String value) {
        this.map_Scales = value;
    }

    public Boolean isMaptip() {
        return maptip;
    }

    public void setMaptip(Boolean value) {
        this.maptip = value;
    }

    public Boolean isMaptip_Selectable() {
        return maptip_Selectable;
    }

    public void setMaptip_Selectable(Boolean value) {
        this.maptip_Selectable = value;
    }

    public String getMax_Time_Geoloc() {
        return max_Time_Geoloc;
    }

    public void setMax_Time_Geoloc(String value) {
        this.max_Time_Geoloc = value;
    }

    public Boolean isMeasurearea() {
        return measurearea;
    }

    public void setMeasurearea(Boolean value) {
        this.measurearea = value;
    }

    public Boolean isMeasureline() {
        return measureline;
    }

    public void setMeasureline(Boolean value) {
        this.measureline = value;
    }

    public String getPixeltolerance() {
        return pixeltolerance;
    }

    public void setPixeltolerance(String value) {
        this.pixeltolerance = value;
    }

    public String getPolling_Time_Geoloc() {
        return polling_Time_Geoloc;
    }

    public void setPolling_Time_Geoloc(String value) {
        this.polling_Time_Geoloc = value;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String value) {
        this.projectname = value;
    }

    public String getScale_Geoloc() {
        return scale_Geoloc;
    }

    public void setScale_Geoloc(String value) {
        this.scale_Geoloc = value;
    }

    public String getSearch_Min_Length() {
        return search_Min_Length;
    }

    public void setSearch_Min_Length(String value) {
        this.search_Min_Length = value;
    }

    public String getSearch_Timeout() {
        return search_Timeout;
    }

    public void setSearch_Timeout(String value) {
        this.search_Timeout = value;
    }

    public String getTarget_Accuracy_Geoloc() {
        return target_Accuracy_Geoloc;
    }

    public void setTarget_Accuracy_Geoloc(String value) {
        this.target_Accuracy_Geoloc = value;
    }

    public UNITS_Client getUNITS() {
        return UNITS;
    }

    public void setUNITS(UNITS_Client value) {
        this.UNITS = value;
    }

}
