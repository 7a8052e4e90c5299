package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_LEGEND with one optional layer_identifier attribute; a null value is not written
 * to the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_legend_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_LEGEND", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_LEGEND_Client extends Request {

    @XmlAttribute(name = "layer_identifier")
    protected String layer_Identifier;

    public String getLayer_Identifier() {
        return layer_Identifier;
    }

    public void setLayer_Identifier(String value) {
        this.layer_Identifier = value;
    }

}
