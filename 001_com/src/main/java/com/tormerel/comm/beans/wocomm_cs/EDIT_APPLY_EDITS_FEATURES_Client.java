package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * As a root element, this class can be unmarshalled or marshalled as a whole document. The three
 * lists collect its create, delete and edit children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_apply_edits_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_APPLY_EDITS_FEATURES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_APPLY_EDITS_FEATURES_Client extends Edit_Request {

    /**
     * Interleaved children are split by element name into three separate lists. The original order
     * across the three kinds is therefore lost, and writing the object back out may not reproduce
     * it.
     */
    @XmlElement(name = "EDIT_CREATE_FEATURE")
    protected List<EDIT_CREATE_FEATURE_Client> EDIT_CREATE_FEATURES;
    @XmlElement(name = "EDIT_DELETE_FEATURE")
    protected List<EDIT_DELETE_FEATURE_Client> EDIT_DELETE_FEATURES;
    @XmlElement(name = "EDIT_EDIT_FEATURE")
    protected List<EDIT_EDIT_FEATURE_Client> EDIT_EDIT_FEATURES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EDIT_CREATE_FEATURE_Client> getEDIT_CREATE_FEATURES() {
        if (EDIT_CREATE_FEATURES == null) {
            EDIT_CREATE_FEATURES = new ArrayList<EDIT_CREATE_FEATURE_Client>();
        }
        return this.EDIT_CREATE_FEATURES;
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

}
