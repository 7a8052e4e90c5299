package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Per-feature result. error_message and featureid are independent attributes, each left out when
 * null; nothing here stops both being set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_FEATURE_Client extends Edit_Response {

    @XmlAttribute(name = "error_message")
    protected String error_Message;
    @XmlAttribute(name = "featureid")
    protected String featureid;

    public String getError_Message() {
        return error_Message;
    }

    public void setError_Message(String value) {
        this.error_Message = value;
    }

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

}
