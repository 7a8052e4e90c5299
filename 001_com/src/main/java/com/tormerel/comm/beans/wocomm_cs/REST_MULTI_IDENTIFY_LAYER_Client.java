package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A layer entry holds two independent repeated children: REST_MULTI_IDENTIFY_FEATURE and
 * REST_MULTI_LAYER_FEATURE elements. Each is written without a wrapper element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_multi_identify_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_MULTI_IDENTIFY_LAYER_Client extends AGui5Bean {

    /**
     * Optional string attribute, null when absent and then omitted on output.
     */
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    /**
     * On input the two element kinds may appear in any mix. Each kind is collected into its own
     * list, so their relative order across kinds is not kept.
     */
    @XmlElement(name = "REST_MULTI_IDENTIFY_FEATURE")
    protected List<REST_MULTI_IDENTIFY_FEATURE_Client> REST_MULTI_IDENTIFY_FEATURES;
    @XmlElement(name = "REST_MULTI_LAYER_FEATURE")
    protected List<REST_MULTI_LAYER_FEATURE_Client> REST_MULTI_LAYER_FEATURES;

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_MULTI_IDENTIFY_FEATURE_Client> getREST_MULTI_IDENTIFY_FEATURES() {
        if (REST_MULTI_IDENTIFY_FEATURES == null) {
            REST_MULTI_IDENTIFY_FEATURES = new ArrayList<REST_MULTI_IDENTIFY_FEATURE_Client>();
        }
        return this.REST_MULTI_IDENTIFY_FEATURES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_MULTI_LAYER_FEATURE_Client> getREST_MULTI_LAYER_FEATURES() {
        if (REST_MULTI_LAYER_FEATURES == null) {
            REST_MULTI_LAYER_FEATURES = new ArrayList<REST_MULTI_LAYER_FEATURE_Client>();
        }
        return this.REST_MULTI_LAYER_FEATURES;
    }

}
