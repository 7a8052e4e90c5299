package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element SAVED_STATE, so a saved state can be read or written as a document on its own.
 * Every child element and attribute is optional and null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saved_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SAVED_STATE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SAVED_STATE_Client extends AGui5Bean {

    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    /**
     * This is a Boolean, not a boolean, so null means the attribute was absent. Unboxing it
     * directly throws NullPointerException; test it with Boolean.TRUE.equals.
     */
    @XmlAttribute(name = "custom_view")
    protected Boolean custom_View;
    /**
     * id_Repmodel is a plain string attribute, separate from the STATE_REPMODEL element, and
     * setting one does not update the other.
     */
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    @XmlAttribute(name = "language")
    protected String language;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "project_name")
    protected String project_Name;
    @XmlElement(name = "STATE_BASEMAP_MODEL")
    protected State_Basemap_Model STATE_BASEMAP_MODEL;
    @XmlElement(name = "STATE_REPMODEL")
    protected State_Repmodel STATE_REPMODEL;
    @XmlAttribute(name = "state_id")
    protected String state_Id;
    /**
     * version is kept as the string written in the document; nothing here parses or compares it.
     */
    @XmlAttribute(name = "version")
    protected String version;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public Boolean isCustom_View() {
        return custom_View;
    }

    public void setCustom_View(Boolean value) {
        this.custom_View = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public String getProject_Name() {
        return project_Name;
    }

    public void setProject_Name(String value) {
        this.project_Name = value;
    }

    public State_Basemap_Model getSTATE_BASEMAP_MODEL() {
        return STATE_BASEMAP_MODEL;
    }

    public void setSTATE_BASEMAP_MODEL(State_Basemap_Model value) {
        this.STATE_BASEMAP_MODEL = value;
    }

    public State_Repmodel getSTATE_REPMODEL() {
        return STATE_REPMODEL;
    }

    public void setSTATE_REPMODEL(State_Repmodel value) {
        this.STATE_REPMODEL = value;
    }

    public String getState_Id() {
        return state_Id;
    }

    public void setState_Id(String value) {
        this.state_Id = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
