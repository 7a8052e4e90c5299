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
 * Java class for the TOOL_GEOPROCESSING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ags_rest_gpservice", "analysis_styles", "geoprcessing_Tool_Name", "ags_onpremise_dynamic_service", "tool_Description"})
@XmlRootElement(name = "TOOL_GEOPROCESSING")
public class TOOL_GEOPROCESSING_Config extends Tool_Base_Advanced implements Serializable {

    private static final long serialVersionUID = 44441L;

    // propOrder names these fields exactly as written, including geoprcessing_Tool_Name and
    // tool_Description. A rename must update both places, or JAXB context creation fails.
    @XmlElement(name = "AGS_REST_GPSERVICE")
    protected AGS_REST_GPSERVICE_Config ags_rest_gpservice;
    @XmlElement(name = "ANALYSIS_STYLE")
    protected List<ANALYSIS_STYLE_Config> analysis_styles = new FixedList<ANALYSIS_STYLE_Config>();
    // Unlike the other elements, this one and tool_description use lowercase XML names. Config
    // files must use that exact spelling, or the field stays null.
    @XmlElement(name = "geoprcessing_tool_name")
    protected Geoprcessing_Tool_Name_Config geoprcessing_Tool_Name;
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_onpremise_dynamic_service;
    // These are attributes, so they are excluded from propOrder. The Boolean flags read as false
    // when absent, and the Strings read as null.
    @XmlAttribute(name = "always_show_gpmessages")
    protected Boolean always_Show_Gpmessages;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "tool_icon")
    protected String tool_Icon;
    // Declared after the attributes but last in propOrder, so it is written after all other
    // elements.
    @XmlElement(name = "tool_description")
    protected Tool_Description_Config tool_Description;

    public AGS_REST_GPSERVICE_Config getAGS_REST_GPSERVICE() {
        return ags_rest_gpservice;
    }

    public void setAGS_REST_GPSERVICE(AGS_REST_GPSERVICE_Config value) {
        this.ags_rest_gpservice = value;
    }

    // Never null. There is no setter, so analysis styles are added through this live list.
    public List<ANALYSIS_STYLE_Config> getANALYSIS_STYLES() {
        if (analysis_styles == null) {
            analysis_styles = new FixedList<ANALYSIS_STYLE_Config>();
        }
        return this.analysis_styles;
    }

    public Geoprcessing_Tool_Name_Config getGeoprcessing_Tool_Name() {
        return geoprcessing_Tool_Name;
    }

    public void setGeoprcessing_Tool_Name(Geoprcessing_Tool_Name_Config value) {
        this.geoprcessing_Tool_Name = value;
    }

    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_onpremise_dynamic_service;
    }

    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_onpremise_dynamic_service = value;
    }

    public boolean isAlways_Show_Gpmessages() {
        if (always_Show_Gpmessages == null) {
            return false;
        } else {
            return always_Show_Gpmessages;
        }
    }

    public void setAlways_Show_Gpmessages(Boolean value) {
        this.always_Show_Gpmessages = value;
    }

    // Returned exactly as written in the attribute, with no trimming or validation here.
    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public boolean isShow_In_Toolbar() {
        if (show_In_Toolbar == null) {
            return false;
        } else {
            return show_In_Toolbar;
        }
    }

    public void setShow_In_Toolbar(Boolean value) {
        this.show_In_Toolbar = value;
    }

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    public String getTool_Icon() {
        return tool_Icon;
    }

    public void setTool_Icon(String value) {
        this.tool_Icon = value;
    }

    public Tool_Description_Config getTool_Description() {
        return tool_Description;
    }

    public void setTool_Description(final Tool_Description_Config value) {
        this.tool_Description = value;
    }
}
