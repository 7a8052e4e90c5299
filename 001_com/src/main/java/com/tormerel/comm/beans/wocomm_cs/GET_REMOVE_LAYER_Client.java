package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_remove_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_REMOVE_LAYER", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_REMOVE_LAYER_Client extends Request {

    /**
     * Unlike the map service removals, this request is keyed by a jsxid attribute rather than
     * id_mapservice.
     */
    @XmlAttribute(name = "jsxid")
    protected String jsxid;

    public String getJsxid() {
        return jsxid;
    }

    public void setJsxid(String value) {
        this.jsxid = value;
    }

}
