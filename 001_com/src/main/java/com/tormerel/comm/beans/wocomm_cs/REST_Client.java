package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through fields, so unmarshalling writes them directly and skips the setters. Every child
 * element and attribute is optional and stays null when absent from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_Client extends AGui5Bean {

    @XmlAttribute(name = "action")
    protected String action;
    @XmlAttribute(name = "callback")
    protected String callback;
    /**
     * Wrapper type: null means the attribute was absent. isContainsBufferResult() then returns
     * null, so unboxing it to boolean throws NullPointerException.
     */
    @XmlAttribute(name = "containsbufferresult")
    protected Boolean containsBufferResult;
    /**
     * Only the result blocks that the response carries are non-null, so callers must null-check
     * each one before use.
     */
    @XmlElement(name = "FEATURE_LOCATIONS")
    protected FEATURE_LOCATIONS_Client FEATURE_LOCATIONS;
    @XmlElement(name = "MAP_EXPORT")
    protected MAP_EXPORT_Client MAP_EXPORT;
    @XmlElement(name = "METAINFOS")
    protected METAINFOS_Client METAINFOS;
    @XmlElement(name = "PROJECTINFO")
    protected PROJECTINFO_Client PROJECTINFO;
    @XmlElement(name = "REPROJECT")
    protected REPROJECT_Client REPROJECT;
    @XmlElement(name = "REST_FTS_RESULTS")
    protected REST_FTS_RESULTS_Client REST_FTS_RESULTS;
    @XmlElement(name = "REST_FTS_SUGGESTIONS")
    protected REST_FTS_SUGGESTIONS_Client REST_FTS_SUGGESTIONS;
    @XmlElement(name = "REST_GEOLOC_CENTER")
    protected REST_GEOLOC_CENTER_Client REST_GEOLOC_CENTER;
    @XmlElement(name = "REST_GP_RESULTS")
    protected REST_GP_RESULTS_Client REST_GP_RESULTS;
    @XmlElement(name = "REST_MAPTIP_RESULT")
    protected REST_MAPTIP_RESULT_Client REST_MAPTIP_RESULT;
    @XmlElement(name = "REST_MULTI_IDENTIFY_RESULT")
    protected REST_MULTI_IDENTIFY_RESULT_Client REST_MULTI_IDENTIFY_RESULT;
    /**
     * Three states: true, false, or null when the attribute is missing. Test with
     * Boolean.TRUE.equals(isSuccess()) rather than unboxing.
     */
    @XmlAttribute(name = "success")
    protected Boolean success;
    /**
     * Mapped as an attribute, so JAXB must render this type as a single text value, not as child
     * elements.
     */
    @XmlAttribute(name = "success_multiedit")
    protected Success_Multiedit_List success_Multiedit;

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String value) {
        this.callback = value;
    }

    public Boolean isContainsBufferResult() {
        return containsBufferResult;
    }

    public void setContainsBufferResult(Boolean value) {
        this.containsBufferResult = value;
    }

    public FEATURE_LOCATIONS_Client getFEATURE_LOCATIONS() {
        return FEATURE_LOCATIONS;
    }

    public void setFEATURE_LOCATIONS(FEATURE_LOCATIONS_Client value) {
        this.FEATURE_LOCATIONS = value;
    }

    public MAP_EXPORT_Client getMAP_EXPORT() {
        return MAP_EXPORT;
    }

    public void setMAP_EXPORT(MAP_EXPORT_Client value) {
        this.MAP_EXPORT = value;
    }

    public METAINFOS_Client getMETAINFOS() {
        return METAINFOS;
    }

    public void setMETAINFOS(METAINFOS_Client value) {
        this.METAINFOS = value;
    }

    public PROJECTINFO_Client getPROJECTINFO() {
        return PROJECTINFO;
    }

    public void setPROJECTINFO(PROJECTINFO_Client value) {
        this.PROJECTINFO = value;
    }

    public REPROJECT_Client getREPROJECT() {
        return REPROJECT;
    }

    public void setREPROJECT(REPROJECT_Client value) {
        this.REPROJECT = value;
    }

    public REST_FTS_RESULTS_Client getREST_FTS_RESULTS() {
        return REST_FTS_RESULTS;
    }

    public void setREST_FTS_RESULTS(REST_FTS_RESULTS_Client value) {
        this.REST_FTS_RESULTS = value;
    }

    public REST_FTS_SUGGESTIONS_Client getREST_FTS_SUGGESTIONS() {
        return REST_FTS_SUGGESTIONS;
    }

    public void setREST_FTS_SUGGESTIONS(REST_FTS_SUGGESTIONS_Client value) {
        this.REST_FTS_SUGGESTIONS = value;
    }

    public REST_GEOLOC_CENTER_Client getREST_GEOLOC_CENTER() {
        return REST_GEOLOC_CENTER;
    }

    public void setREST_GEOLOC_CENTER(REST_GEOLOC_CENTER_Client value) {
        this.REST_GEOLOC_CENTER = value;
    }

    public REST_GP_RESULTS_Client getREST_GP_RESULTS() {
        return REST_GP_RESULTS;
    }

    public void setREST_GP_RESULTS(REST_GP_RESULTS_Client value) {
        this.REST_GP_RESULTS = value;
    }

    public REST_MAPTIP_RESULT_Client getREST_MAPTIP_RESULT() {
        return REST_MAPTIP_RESULT;
    }

    public void setREST_MAPTIP_RESULT(REST_MAPTIP_RESULT_Client value) {
        this.REST_MAPTIP_RESULT = value;
    }

    public REST_MULTI_IDENTIFY_RESULT_Client getREST_MULTI_IDENTIFY_RESULT() {
        return REST_MULTI_IDENTIFY_RESULT;
    }

    public void setREST_MULTI_IDENTIFY_RESULT(REST_MULTI_IDENTIFY_RESULT_Client value) {
        this.REST_MULTI_IDENTIFY_RESULT = value;
    }

    /**
     * Returns the field as is, with no default applied, so null is possible.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

    public Success_Multiedit_List getSuccess_Multiedit() {
        return success_Multiedit;
    }

    /**
     * Replaces the whole value. Passing null drops the attribute on the next marshal.
     */
    public void setSuccess_Multiedit(Success_Multiedit_List value) {
        this.success_Multiedit = value;
    }

}
