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
@XmlType(name = "label_styles_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LABEL_STYLES_Client extends AGui5Bean {

    /**
     * Repeated LABEL_FIELDS elements bind here in document order. LABEL_VIEWS, by contrast, is a
     * single optional element and stays null when absent.
     */
    @XmlElement(name = "LABEL_FIELDS")
    protected List<Label_Fields> LABEL_FIELDS;
    @XmlElement(name = "LABEL_VIEWS")
    protected Label_Views LABEL_VIEWS;
    @XmlAttribute(name = "layerid")
    protected String layerid;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Label_Fields> getLABEL_FIELDS() {
        if (LABEL_FIELDS == null) {
            LABEL_FIELDS = new ArrayList<Label_Fields>();
        }
        return this.LABEL_FIELDS;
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
