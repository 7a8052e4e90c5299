package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_MAPTIP_RELATE: two text attributes, feature_identifier and relate_id, with no
 * checks. A null one is left out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_maptip_relate_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MAPTIP_RELATE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MAPTIP_RELATE_Client extends Request {

    @XmlAttribute(name = "feature_identifier")
    protected String feature_Identifier;
    @XmlAttribute(name = "relate_id")
    protected String relate_Id;

    public String getFeature_Identifier() {
        return feature_Identifier;
    }

    public void setFeature_Identifier(String value) {
        this.feature_Identifier = value;
    }

    public String getRelate_Id() {
        return relate_Id;
    }

    public void setRelate_Id(String value) {
        this.relate_Id = value;
    }

}
