package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "apply_edits_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class APPLY_EDITS_FEATURES_Client {

    @XmlElement(name = "CREATE_FEATURES")
    protected List<CREATE_FEATURE_Client> CREATE_FEATURES;
    @XmlElement(name = "DELETE_FEATURES")
    protected List<DELETE_FEATURE_Client> DELETE_FEATURES;
    @XmlElement(name = "EDIT_FEATURES")
    protected EDIT_FEATURES_Client EDIT_FEATURES;
    @XmlAttribute(name = "success")
    protected Boolean success;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CREATE_FEATURE_Client> getCREATE_FEATURES() {
        if (CREATE_FEATURES == null) {
            CREATE_FEATURES = new ArrayList<CREATE_FEATURE_Client>();
        }
        return this.CREATE_FEATURES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<DELETE_FEATURE_Client> getDELETE_FEATURES() {
        if (DELETE_FEATURES == null) {
            DELETE_FEATURES = new ArrayList<DELETE_FEATURE_Client>();
        }
        return this.DELETE_FEATURES;
    }

    public EDIT_FEATURES_Client getEDIT_FEATURES() {
        return EDIT_FEATURES;
    }

    public void setEDIT_FEATURES(EDIT_FEATURES_Client value) {
        this.EDIT_FEATURES = value;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}
