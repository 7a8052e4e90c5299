package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "copyfromtemplate_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COPYFROMTEMPLATE_FEATURE_Client extends AGui5Bean {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlAttribute(name = "success")
    protected Boolean success;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}
