package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for per-tool settings. Each TOOL_* child is an optional single element, null when
 * missing, so callers check before use. Field access means JAXB writes these fields directly and
 * bypasses the setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_list_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_LIST_Client extends AGui5Bean {

    /**
     * configured_default_tool_id and default_tool_id are separate attributes, and no link between
     * them is enforced; set each one explicitly.
     */
    @XmlAttribute(name = "configured_default_tool_id")
    protected String configured_Default_Tool_Id;
    @XmlAttribute(name = "default_tool_id")
    protected String default_Tool_Id;
    /**
     * Kept as one raw string; this bean does not split it or check it against the TOOL_* elements
     * present.
     */
    @XmlAttribute(name = "list")
    protected String list;
    /**
     * Each setter replaces the whole nested bean. Passing null drops that element from the next
     * marshalled output.
     */
    @XmlElement(name = "TOOL_COORDSEARCH")
    protected TOOL_COORDSEARCH_Client TOOL_COORDSEARCH;
    @XmlElement(name = "TOOL_COPYRIGHTINFO")
    protected TOOL_COPYRIGHTINFO_Client TOOL_COPYRIGHTINFO;
    @XmlElement(name = "TOOL_EDIT")
    protected TOOL_EDIT_Client TOOL_EDIT;
    @XmlElement(name = "TOOL_GEOLOCATION")
    protected TOOL_GEOLOCATION_Client TOOL_GEOLOCATION;
    /**
     * Group elements wrap lists of tools. The lists themselves live in the group beans and are
     * created lazily there.
     */
    @XmlElement(name = "TOOL_GROUP_GEOPROCESSING")
    protected TOOL_GROUP_GEOPROCESSING_Client TOOL_GROUP_GEOPROCESSING;
    @XmlElement(name = "TOOL_GROUP_WEB_INTEGRATION")
    protected TOOL_GROUP_WEB_INTEGRATION_Client TOOL_GROUP_WEB_INTEGRATION;
    @XmlElement(name = "TOOL_HELP")
    protected TOOL_HELP_Client TOOL_HELP;
    @XmlElement(name = "TOOL_IDENTIFY_LAYER")
    protected TOOL_IDENTIFY_LAYER_Client TOOL_IDENTIFY_LAYER;
    @XmlElement(name = "TOOL_IDENTIFY_MAPTIP")
    protected TOOL_IDENTIFY_MAPTIP_Client TOOL_IDENTIFY_MAPTIP;
    @XmlElement(name = "TOOL_LANGUAGE")
    protected TOOL_LANGUAGE_Client TOOL_LANGUAGE;
    @XmlElement(name = "TOOL_MAGNIFY")
    protected TOOL_MAGNIFY_Client TOOL_MAGNIFY;
    @XmlElement(name = "TOOL_MARKUP")
    protected TOOL_MARKUP_Client TOOL_MARKUP;
    @XmlElement(name = "TOOL_MEASURE_ARCLENGTH")
    protected TOOL_MEASURE_ARCLENGTH_Client TOOL_MEASURE_ARCLENGTH;
    @XmlElement(name = "TOOL_MEASURE_PERPENDICULAR")
    protected TOOL_MEASURE_PERPENDICULAR_Client TOOL_MEASURE_PERPENDICULAR;
    @XmlElement(name = "TOOL_PASSWORDCHANGE")
    protected TOOL_PASSWORDCHANGE_Client TOOL_PASSWORDCHANGE;
    @XmlElement(name = "TOOL_PRINT")
    protected TOOL_PRINT_Client TOOL_PRINT;
    @XmlElement(name = "TOOL_SELECT_LINE")
    protected TOOL_SELECT_LINE_Client TOOL_SELECT_LINE;
    /**
     * Wrapper Boolean; null when absent, which is distinct from false.
     */
    @XmlAttribute(name = "use_filter")
    protected Boolean use_Filter;

    /**
     * Returns null when the attribute was absent; nothing here falls back to default_tool_id.
     */
    public String getConfigured_Default_Tool_Id() {
        return configured_Default_Tool_Id;
    }

    public void setConfigured_Default_Tool_Id(String value) {
        this.configured_Default_Tool_Id = value;
    }

    public String getDefault_Tool_Id() {
        return default_Tool_Id;
    }

    public void setDefault_Tool_Id(String value) {
        this.default_Tool_Id = value;
    }

    public String getList() {
        return list;
    }

    public void setList(String value) {
        this.list = value;
    }

    /**
     * Returns the stored reference, so changes made to the returned bean change the settings held
     * by this list.
     */
    public TOOL_COORDSEARCH_Client getTOOL_COORDSEARCH() {
        return TOOL_COORDSEARCH;
    }

    public void setTOOL_COORDSEARCH(TOOL_COORDSEARCH_Client value) {
        this.TOOL_COORDSEARCH = value;
    }

    public TOOL_COPYRIGHTINFO_Client getTOOL_COPYRIGHTINFO() {
        return TOOL_COPYRIGHTINFO;
    }

    public void setTOOL_COPYRIGHTINFO(TOOL_COPYRIGHTINFO_Client value) {
        this.TOOL_COPYRIGHTINFO = value;
    }

    public TOOL_EDIT_Client getTOOL_EDIT() {
        return TOOL_EDIT;
    }

    public void setTOOL_EDIT(TOOL_EDIT_Client value) {
        this.TOOL_EDIT = value;
    }

    public TOOL_GEOLOCATION_Client getTOOL_GEOLOCATION() {
        return TOOL_GEOLOCATION;
    }

    public void setTOOL_GEOLOCATION(TOOL_GEOLOCATION_Client value) {
        this.TOOL_GEOLOCATION = value;
    }

    public TOOL_GROUP_GEOPROCESSING_Client getTOOL_GROUP_GEOPROCESSING() {
        return TOOL_GROUP_GEOPROCESSING;
    }

    public void setTOOL_GROUP_GEOPROCESSING(TOOL_GROUP_GEOPROCESSING_Client value) {
        this.TOOL_GROUP_GEOPROCESSING = value;
    }

    public TOOL_GROUP_WEB_INTEGRATION_Client getTOOL_GROUP_WEB_INTEGRATION() {
        return TOOL_GROUP_WEB_INTEGRATION;
    }

    public void setTOOL_GROUP_WEB_INTEGRATION(TOOL_GROUP_WEB_INTEGRATION_Client value) {
        this.TOOL_GROUP_WEB_INTEGRATION = value;
    }

    public TOOL_HELP_Client getTOOL_HELP() {
        return TOOL_HELP;
    }

    public void setTOOL_HELP(TOOL_HELP_Client value) {
        this.TOOL_HELP = value;
    }

    public TOOL_IDENTIFY_LAYER_Client getTOOL_IDENTIFY_LAYER() {
        return TOOL_IDENTIFY_LAYER;
    }

    public void setTOOL_IDENTIFY_LAYER(TOOL_IDENTIFY_LAYER_Client value) {
        this.TOOL_IDENTIFY_LAYER = value;
    }

    public TOOL_IDENTIFY_MAPTIP_Client getTOOL_IDENTIFY_MAPTIP() {
        return TOOL_IDENTIFY_MAPTIP;
    }

    public void setTOOL_IDENTIFY_MAPTIP(TOOL_IDENTIFY_MAPTIP_Client value) {
        this.TOOL_IDENTIFY_MAPTIP = value;
    }

    public TOOL_LANGUAGE_Client getTOOL_LANGUAGE() {
        return TOOL_LANGUAGE;
    }

    public void setTOOL_LANGUAGE(TOOL_LANGUAGE_Client value) {
        this.TOOL_LANGUAGE = value;
    }

    public TOOL_MAGNIFY_Client getTOOL_MAGNIFY() {
        return TOOL_MAGNIFY;
    }

    public void setTOOL_MAGNIFY(TOOL_MAGNIFY_Client value) {
        this.TOOL_MAGNIFY = value;
    }

    public TOOL_MARKUP_Client getTOOL_MARKUP() {
        return TOOL_MARKUP;
    }

    public void setTOOL_MARKUP(TOOL_MARKUP_Client value) {
        this.TOOL_MARKUP = value;
    }

    public TOOL_MEASURE_ARCLENGTH_Client getTOOL_MEASURE_ARCLENGTH() {
        return TOOL_MEASURE_ARCLENGTH;
    }

    public void setTOOL_MEASURE_ARCLENGTH(TOOL_MEASURE_ARCLENGTH_Client value) {
        this.TOOL_MEASURE_ARCLENGTH = value;
    }

    public TOOL_MEASURE_PERPENDICULAR_Client getTOOL_MEASURE_PERPENDICULAR() {
        return TOOL_MEASURE_PERPENDICULAR;
    }

    public void setTOOL_MEASURE_PERPENDICULAR(TOOL_MEASURE_PERPENDICULAR_Client value) {
        this.TOOL_MEASURE_PERPENDICULAR = value;
    }

    public TOOL_PASSWORDCHANGE_Client getTOOL_PASSWORDCHANGE() {
        return TOOL_PASSWORDCHANGE;
    }

    public void setTOOL_PASSWORDCHANGE(TOOL_PASSWORDCHANGE_Client value) {
        this.TOOL_PASSWORDCHANGE = value;
    }

    public TOOL_PRINT_Client getTOOL_PRINT() {
        return TOOL_PRINT;
    }

    public void setTOOL_PRINT(TOOL_PRINT_Client value) {
        this.TOOL_PRINT = value;
    }

    public TOOL_SELECT_LINE_Client getTOOL_SELECT_LINE() {
        return TOOL_SELECT_LINE;
    }

    public void setTOOL_SELECT_LINE(TOOL_SELECT_LINE_Client value) {
        this.TOOL_SELECT_LINE = value;
    }

    public Boolean getUse_Filter() {
        return use_Filter;
    }

    public void setUse_Filter(Boolean value) {
        this.use_Filter = value;
    }

}
