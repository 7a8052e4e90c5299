package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_UPLOAD_GEODATA element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"analysis_styles", "projectionlist", "ags_onpremise_dynamic_service"})
@XmlRootElement(name = "TOOL_UPLOAD_GEODATA")
public class TOOL_UPLOAD_GEODATA_Config extends Tool_Base_Advanced implements Serializable {

    private static final long serialVersionUID = 44441L;

    // propOrder fixes the marshalled element order: ANALYSIS_STYLE, then PROJECTIONLIST, then
    // AGS_ONPREMISE_DYNAMIC_SERVICE. A new element field must be added there too.
    @XmlElement(name = "ANALYSIS_STYLE")
    protected List<ANALYSIS_STYLE_Config> analysis_styles = new FixedList<ANALYSIS_STYLE_Config>();
    @XmlElement(name = "PROJECTIONLIST")
    protected PROJECTIONLIST_Config projectionlist;
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_onpremise_dynamic_service;
    // Unlike the boolean below, quota has no default, so an absent attribute stays null.
    @XmlAttribute(name = "quota")
    protected Integer quota;
    @XmlAttribute(name = "dwg_as_featurelayer")
    protected Boolean dwg_As_Featurelayer;

    // Replaces a null list with an empty one, so callers never see null and add styles through the
    // returned list.
    public List<ANALYSIS_STYLE_Config> getANALYSIS_STYLES() {
        if (analysis_styles == null) {
            analysis_styles = new FixedList<ANALYSIS_STYLE_Config>();
        }
        return this.analysis_styles;
    }

    public PROJECTIONLIST_Config getPROJECTIONLIST() {
        return projectionlist;
    }

    public void setPROJECTIONLIST(PROJECTIONLIST_Config value) {
        this.projectionlist = value;
    }

    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_onpremise_dynamic_service;
    }

    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_onpremise_dynamic_service = value;
    }

    // May return null; unboxing it into an int throws NullPointerException.
    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer value) {
        this.quota = value;
    }

    // An absent dwg_as_featurelayer reads as false.
    public boolean isDwg_As_Featurelayer() {
        if (dwg_As_Featurelayer == null) {
            return false;
        } else {
            return dwg_As_Featurelayer;
        }
    }

    public void setDwg_As_Featurelayer(Boolean value) {
        this.dwg_As_Featurelayer = value;
    }

}
