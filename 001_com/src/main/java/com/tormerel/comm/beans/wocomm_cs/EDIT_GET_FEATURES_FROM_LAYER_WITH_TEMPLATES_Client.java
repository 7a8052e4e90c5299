package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_features_from_layer_with_templates_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client {

    @XmlAttribute(name = "copyfrom_layerid")
    protected String copyfrom_Layerid;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getCopyfrom_Layerid() {
        return copyfrom_Layerid;
    }

    public void setCopyfrom_Layerid(String value) {
        this.copyfrom_Layerid = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
