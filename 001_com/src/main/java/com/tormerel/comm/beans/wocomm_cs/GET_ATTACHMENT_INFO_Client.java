package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_attachment_info_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ATTACHMENT_INFO", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ATTACHMENT_INFO_Client extends Request {

    /**
     * The XML name is feature_identifier, not feature_id as in GET_ATTACHMENT. A document using
     * the other name leaves this null.
     */
    @XmlAttribute(name = "feature_identifier")
    protected String feature_Identifier;

    public String getFeature_Identifier() {
        return feature_Identifier;
    }

    public void setFeature_Identifier(String value) {
        this.feature_Identifier = value;
    }

}
