package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds three independent lists to Edit_Response. Any mix of create, delete and edit entries may be
 * present, including none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "apply_edits_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class APPLY_EDITS_FEATURES_Client extends Edit_Response {

    /**
     * Each entry becomes its own CREATE_FEATURE, DELETE_FEATURE or EDIT_FEATURE element with no
     * wrapper, and an empty list writes nothing. With no setters, the lists are filled through
     * their getters.
     */
    @XmlElement(name = "CREATE_FEATURE")
    protected List<CREATE_FEATURE_Client> CREATE_FEATURES;
    @XmlElement(name = "DELETE_FEATURE")
    protected List<DELETE_FEATURE_Client> DELETE_FEATURES;
    @XmlElement(name = "EDIT_FEATURE")
    protected List<EDIT_FEATURE_Client> EDIT_FEATURES;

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

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EDIT_FEATURE_Client> getEDIT_FEATURES() {
        if (EDIT_FEATURES == null) {
            EDIT_FEATURES = new ArrayList<EDIT_FEATURE_Client>();
        }
        return this.EDIT_FEATURES;
    }

}
