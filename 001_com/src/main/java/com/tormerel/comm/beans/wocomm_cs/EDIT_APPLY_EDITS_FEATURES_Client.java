package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_apply_edits_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_APPLY_EDITS_FEATURES_Client {

    @XmlElement(name = "EDIT_CREATE_FEATURES")
    protected Request EDIT_CREATE_FEATURES;
    @XmlElement(name = "EDIT_DELETE_FEATURES")
    protected List<EDIT_DELETE_FEATURE_Client> EDIT_DELETE_FEATURES;
    @XmlElement(name = "EDIT_EDIT_FEATURES")
    protected List<EDIT_EDIT_FEATURE_Client> EDIT_EDIT_FEATURES;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public Request getEDIT_CREATE_FEATURES() {
        return EDIT_CREATE_FEATURES;
    }

    public void setEDIT_CREATE_FEATURES(Request value) {
        this.EDIT_CREATE_FEATURES = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EDIT_DELETE_FEATURE_Client> getEDIT_DELETE_FEATURES() {
        if (EDIT_DELETE_FEATURES == null) {
            EDIT_DELETE_FEATURES = new ArrayList<EDIT_DELETE_FEATURE_Client>();
        }
        return this.EDIT_DELETE_FEATURES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EDIT_EDIT_FEATURE_Client> getEDIT_EDIT_FEATURES() {
        if (EDIT_EDIT_FEATURES == null) {
            EDIT_EDIT_FEATURES = new ArrayList<EDIT_EDIT_FEATURE_Client>();
        }
        return this.EDIT_EDIT_FEATURES;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
