package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LABEL_FEATURES_Client extends AGui5Bean {

    /**
     * Self-typed list: each LABEL_FEATURES child can hold its own children and layerid, so trees
     * of any depth bind here. Label_Feature extends this type and inherits both.
     */
    @XmlElement(name = "LABEL_FEATURES")
    protected List<LABEL_FEATURES_Client> LABEL_FEATURES;
    /**
     * Null when the attribute is absent.
     */
    @XmlAttribute(name = "layerid")
    protected String layerid;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<LABEL_FEATURES_Client> getLABEL_FEATURES() {
        if (LABEL_FEATURES == null) {
            LABEL_FEATURES = new ArrayList<LABEL_FEATURES_Client>();
        }
        return this.LABEL_FEATURES;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

}
