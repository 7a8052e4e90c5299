package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries fidset in addition to the two layer ids of the plural template request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_feature_from_layer_with_templates_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client extends Edit_Request_Feature {

    @XmlAttribute(name = "copyfrom_layerid")
    protected String copyfrom_Layerid;
    /**
     * fidset is a single string attribute; this bean neither splits nor checks its content, and
     * null omits it.
     */
    @XmlAttribute(name = "fidset")
    protected String fidset;
    @XmlAttribute(name = "layerid")
    protected String layerid;

    public String getCopyfrom_Layerid() {
        return copyfrom_Layerid;
    }

    public void setCopyfrom_Layerid(String value) {
        this.copyfrom_Layerid = value;
    }

    public String getFidset() {
        return fidset;
    }

    public void setFidset(String value) {
        this.fidset = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

}
