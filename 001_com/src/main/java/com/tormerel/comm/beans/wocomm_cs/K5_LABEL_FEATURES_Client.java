package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "k5_label_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class K5_LABEL_FEATURES_Client extends AGui5Bean {

    /**
     * The list holds this same type, so features can nest to any depth. Subclasses such as
     * K5_Label_Feature inherit the list and can carry their own children.
     */
    @XmlElement(name = "K5_LABEL_FEATURES")
    protected List<K5_LABEL_FEATURES_Client> K5_LABEL_FEATURES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<K5_LABEL_FEATURES_Client> getK5_LABEL_FEATURES() {
        if (K5_LABEL_FEATURES == null) {
            K5_LABEL_FEATURES = new ArrayList<K5_LABEL_FEATURES_Client>();
        }
        return this.K5_LABEL_FEATURES;
    }

}
