package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LABEL_FEATURES_Client {

    @XmlElement(name = "LABEL_FEATURES")
    protected LABEL_FEATURES_Client LABEL_FEATURES;
    @XmlAttribute(name = "layerid")
    protected String layerid;

    public LABEL_FEATURES_Client getLABEL_FEATURES() {
        return LABEL_FEATURES;
    }

    public void setLABEL_FEATURES(LABEL_FEATURES_Client value) {
        this.LABEL_FEATURES = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

}
