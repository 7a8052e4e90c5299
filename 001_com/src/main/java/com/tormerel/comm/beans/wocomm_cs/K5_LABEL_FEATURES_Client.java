package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "k5_label_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class K5_LABEL_FEATURES_Client {

    @XmlElement(name = "K5_LABEL_FEATURES")
    protected K5_LABEL_FEATURES_Client K5_LABEL_FEATURES;

    public K5_LABEL_FEATURES_Client getK5_LABEL_FEATURES() {
        return K5_LABEL_FEATURES;
    }

    public void setK5_LABEL_FEATURES(K5_LABEL_FEATURES_Client value) {
        this.K5_LABEL_FEATURES = value;
    }

}
