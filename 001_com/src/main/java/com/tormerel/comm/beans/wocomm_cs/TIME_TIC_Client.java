package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One tick mark with a label and a Long value. Both are optional, so a tick without a value
 * returns null from getValue.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "time_tic_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TIME_TIC_Client extends AGui5Bean {

    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "value")
    protected Long value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

}
