package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_styles_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LABEL_STYLES_Client {

    @XmlAttribute(name = "label_fields")
    protected String LABEL_FIELDS;
    @XmlElement(name = "LABEL_VIEWS")
    protected Label_Views LABEL_VIEWS;
    @XmlAttribute(name = "layerid")
    protected String layerid;

    public String getLABEL_FIELDS() {
        return LABEL_FIELDS;
    }

    public void setLABEL_FIELDS(String value) {
        this.LABEL_FIELDS = value;
    }

    public Label_Views getLABEL_VIEWS() {
        return LABEL_VIEWS;
    }

    public void setLABEL_VIEWS(Label_Views value) {
        this.LABEL_VIEWS = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

}
