package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_create_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_CREATE_FEATURES_Client {

    @XmlElement(name = "EDIT_CREATE_FEATURES")
    protected Request EDIT_CREATE_FEATURES;
    @XmlAttribute(name = "epsg_to_use")
    protected Long epsg_To_Use;

    public Request getEDIT_CREATE_FEATURES() {
        return EDIT_CREATE_FEATURES;
    }

    public void setEDIT_CREATE_FEATURES(Request value) {
        this.EDIT_CREATE_FEATURES = value;
    }

    public Long getEpsg_To_Use() {
        return epsg_To_Use;
    }

    public void setEpsg_To_Use(Long value) {
        this.epsg_To_Use = value;
    }

}
