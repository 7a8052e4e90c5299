package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_ATTACHMENT with two string attributes, each null when absent.
 * GET_ATTACHMENT_INFO names its feature attribute feature_identifier instead.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_attachment_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ATTACHMENT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ATTACHMENT_Client extends Request {

    @XmlAttribute(name = "attachment_id")
    protected String attachment_Id;
    @XmlAttribute(name = "feature_id")
    protected String feature_Id;

    public String getAttachment_Id() {
        return attachment_Id;
    }

    public void setAttachment_Id(String value) {
        this.attachment_Id = value;
    }

    public String getFeature_Id() {
        return feature_Id;
    }

    public void setFeature_Id(String value) {
        this.feature_Id = value;
    }

}
