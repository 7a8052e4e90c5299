package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Itself an Edit_Response, and it holds a list of CREATE_FEATURE_Client entries, each of which is
 * also an Edit_Response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "create_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CREATE_FEATURES_Client extends Edit_Response {

    @XmlElement(name = "CREATE_FEATURE")
    protected List<CREATE_FEATURE_Client> CREATE_FEATURES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CREATE_FEATURE_Client> getCREATE_FEATURES() {
        // This getter never returns null. With no setter, entries are added through this list.
        if (CREATE_FEATURES == null) {
            CREATE_FEATURES = new ArrayList<CREATE_FEATURE_Client>();
        }
        return this.CREATE_FEATURES;
    }

}
