package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_TOC_LAYER_EXTENT with one optional id_layer attribute. A null id leaves the
 * attribute out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_toc_layer_extent_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_TOC_LAYER_EXTENT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_TOC_LAYER_EXTENT_Client extends Request {

    @XmlAttribute(name = "id_layer")
    protected String id_Layer;

    public String getId_Layer() {
        return id_Layer;
    }

    public void setId_Layer(String value) {
        this.id_Layer = value;
    }

}
