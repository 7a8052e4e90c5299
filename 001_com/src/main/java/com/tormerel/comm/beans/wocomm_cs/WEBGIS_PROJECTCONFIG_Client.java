package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layers;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Project configuration root on the wocomm_cs side. Each section is a child element; only
 * project_id, project_name, has_overview and has_toc are attributes. Every field is null when its
 * part is missing from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webgis_projectconfig_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class WEBGIS_PROJECTCONFIG_Client extends AGui5Bean {

    @XmlElement(name = "BASEMAP_MODELS")
    protected BASEMAP_MODELS_Client BASEMAP_MODELS;
    @XmlElement(name = "BOOKMARKS")
    protected BOOKMARKS_Client BOOKMARKS;
    @XmlElement(name = "DEFAULTS_COMMON")
    protected DEFAULTS_COMMON_Client DEFAULTS_COMMON;
    @XmlElement(name = "DEFAULTS_WEBGIS")
    protected DEFAULTS_WEBGIS_Client DEFAULTS_WEBGIS;
    @XmlElement(name = "DISPLAY")
    protected DISPLAY_Client DISPLAY;
    /**
     * The multi and single selections share the type DYNAMIC_SELECTION and differ only by element
     * name. Swapping the annotations would swap their meaning in every stored document.
     */
    @XmlElement(name = "DYNAMIC_SELECTION_MULTI")
    protected DYNAMIC_SELECTION DYNAMIC_SELECTION_MULTI;
    @XmlElement(name = "DYNAMIC_SELECTION_SINGLE")
    protected DYNAMIC_SELECTION DYNAMIC_SELECTION_SINGLE;
    @XmlElement(name = "FULL_EXTENT")
    protected FULL_EXTENT_Client FULL_EXTENT;
    /**
     * Boolean, not boolean, so null means the attribute was absent. Nothing here ties has_Overview
     * to OVERVIEW_EXTENT; either can be set without the other.
     */
    @XmlAttribute(name = "has_overview")
    protected Boolean has_Overview;
    @XmlAttribute(name = "has_toc")
    protected Boolean has_Toc;
    /**
     * INITIAL_EXTENT and OVERVIEW_EXTENT share the type Extent and are told apart only by element
     * name.
     */
    @XmlElement(name = "INITIAL_EXTENT")
    protected Extent INITIAL_EXTENT;
    /**
     * The only section whose type comes from the wogui_5 package rather than wocomm_cs.
     */
    @XmlElement(name = "MAPTIP_LAYERS")
    protected Type_Gui5_Maptip_Layers MAPTIP_LAYERS;
    @XmlElement(name = "METADATA")
    protected METADATA_Client METADATA;
    @XmlElement(name = "METADATA_DISPLAY")
    protected METADATA_DISPLAY_Client METADATA_DISPLAY;
    @XmlElement(name = "MOBILE")
    protected MOBILE_Client MOBILE;
    @XmlElement(name = "OVERVIEW_EXTENT")
    protected Extent OVERVIEW_EXTENT;
    @XmlElement(name = "POLLING")
    protected POLLING_Client POLLING;
    @XmlAttribute(name = "project_id")
    protected String project_Id;
    @XmlAttribute(name = "project_name")
    protected String project_Name;
    @XmlElement(name = "REPMODELS")
    protected REPMODELS_Client REPMODELS;
    @XmlElement(name = "SAVESTATES")
    protected SAVESTATES_Client SAVESTATES;
    @XmlElement(name = "SWITCH_DESTINATIONS")
    protected SWITCH_DESTINATIONS_Client SWITCH_DESTINATIONS;
    @XmlElement(name = "THREE_DIMENSIONAL_VIEWS")
    protected THREE_DIMENSIONAL_VIEWS_Client THREE_DIMENSIONAL_VIEWS;

    public BASEMAP_MODELS_Client getBASEMAP_MODELS() {
        return BASEMAP_MODELS;
    }

    /**
     * Setters store the given reference as is, so later changes to that object show through this
     * bean.
     */
    public void setBASEMAP_MODELS(BASEMAP_MODELS_Client value) {
        this.BASEMAP_MODELS = value;
    }

    public BOOKMARKS_Client getBOOKMARKS() {
        return BOOKMARKS;
    }

    public void setBOOKMARKS(BOOKMARKS_Client value) {
        this.BOOKMARKS = value;
    }

    public DEFAULTS_COMMON_Client getDEFAULTS_COMMON() {
        return DEFAULTS_COMMON;
    }

    public void setDEFAULTS_COMMON(DEFAULTS_COMMON_Client value) {
        this.DEFAULTS_COMMON = value;
    }

    public DEFAULTS_WEBGIS_Client getDEFAULTS_WEBGIS() {
        return DEFAULTS_WEBGIS;
    }

    public void setDEFAULTS_WEBGIS(DEFAULTS_WEBGIS_Client value) {
        this.DEFAULTS_WEBGIS = value;
    }

    public DISPLAY_Client getDISPLAY() {
        return DISPLAY;
    }

    public void setDISPLAY(DISPLAY_Client value) {
        this.DISPLAY = value;
    }

    public DYNAMIC_SELECTION getDYNAMIC_SELECTION_MULTI() {
        return DYNAMIC_SELECTION_MULTI;
    }

    public void setDYNAMIC_SELECTION_MULTI(DYNAMIC_SELECTION value) {
        this.DYNAMIC_SELECTION_MULTI = value;
    }

    public DYNAMIC_SELECTION getDYNAMIC_SELECTION_SINGLE() {
        return DYNAMIC_SELECTION_SINGLE;
    }

    public void setDYNAMIC_SELECTION_SINGLE(DYNAMIC_SELECTION value) {
        this.DYNAMIC_SELECTION_SINGLE = value;
    }

    public FULL_EXTENT_Client getFULL_EXTENT() {
        return FULL_EXTENT;
    }

    public void setFULL_EXTENT(FULL_EXTENT_Client value) {
        this.FULL_EXTENT = value;
    }

    public Boolean getHas_Overview() {
        return has_Overview;
    }

    public void setHas_Overview(Boolean value) {
        this.has_Overview = value;
    }

    public Boolean getHas_Toc() {
        return has_Toc;
    }

    public void setHas_Toc(Boolean value) {
        this.has_Toc = value;
    }

    public Extent getINITIAL_EXTENT() {
        return INITIAL_EXTENT;
    }

    public void setINITIAL_EXTENT(Extent value) {
        this.INITIAL_EXTENT = value;
    }

    public Type_Gui5_Maptip_Layers getMAPTIP_LAYERS() {
        return MAPTIP_LAYERS;
    }

    public void setMAPTIP_LAYERS(Type_Gui5_Maptip_Layers value) {
        this.MAPTIP_LAYERS = value;
    }

    public METADATA_Client getMETADATA() {
        return METADATA;
    }

    public void setMETADATA(METADATA_Client value) {
        this.METADATA = value;
    }

    public METADATA_DISPLAY_Client getMETADATA_DISPLAY() {
        return METADATA_DISPLAY;
    }

    public void setMETADATA_DISPLAY(METADATA_DISPLAY_Client value) {
        this.METADATA_DISPLAY = value;
    }

    public MOBILE_Client getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(MOBILE_Client value) {
        this.MOBILE = value;
    }

    public Extent getOVERVIEW_EXTENT() {
        return OVERVIEW_EXTENT;
    }

    public void setOVERVIEW_EXTENT(Extent value) {
        this.OVERVIEW_EXTENT = value;
    }

    public POLLING_Client getPOLLING() {
        return POLLING;
    }

    public void setPOLLING(POLLING_Client value) {
        this.POLLING = value;
    }

    /**
     * A plain string with no check for null or blank.
     */
    public String getProject_Id() {
        return project_Id;
    }

    public void setProject_Id(String value) {
        this.project_Id = value;
    }

    public String getProject_Name() {
        return project_Name;
    }

    public void setProject_Name(String value) {
        this.project_Name = value;
    }

    public REPMODELS_Client getREPMODELS() {
        return REPMODELS;
    }

    public void setREPMODELS(REPMODELS_Client value) {
        this.REPMODELS = value;
    }

    public SAVESTATES_Client getSAVESTATES() {
        return SAVESTATES;
    }

    public void setSAVESTATES(SAVESTATES_Client value) {
        this.SAVESTATES = value;
    }

    public SWITCH_DESTINATIONS_Client getSWITCH_DESTINATIONS() {
        return SWITCH_DESTINATIONS;
    }

    public void setSWITCH_DESTINATIONS(SWITCH_DESTINATIONS_Client value) {
        this.SWITCH_DESTINATIONS = value;
    }

    public THREE_DIMENSIONAL_VIEWS_Client getTHREE_DIMENSIONAL_VIEWS() {
        return THREE_DIMENSIONAL_VIEWS;
    }

    public void setTHREE_DIMENSIONAL_VIEWS(THREE_DIMENSIONAL_VIEWS_Client value) {
        this.THREE_DIMENSIONAL_VIEWS = value;
    }
}
