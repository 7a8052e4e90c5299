package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "copyfrom_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COPYFROM_FEATURE_Client extends Edit_Response {

    @XmlAttribute(name = "featureid")
    protected String featureid;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    /**
     * The same delegation: there is no success field here, and the value comes from
     * Edit_Response's isSuccess().
     */
    public Boolean getSuccess() {
        return isSuccess();
    }

}
