package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attachment_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ATTACHMENT_INFO_Client {

    @XmlAttribute(name = "attachments")
    protected String attachments;
    @XmlAttribute(name = "feature_id")
    protected String feature_Id;

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String value) {
        this.attachments = value;
    }

    public String getFeature_Id() {
        return feature_Id;
    }

    public void setFeature_Id(String value) {
        this.feature_Id = value;
    }

}
