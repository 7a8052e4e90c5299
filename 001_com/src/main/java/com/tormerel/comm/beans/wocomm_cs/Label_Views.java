package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_views", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Label_Views extends AGui5Bean {

    /**
     * Single optional element. getData returns null when no Data child was present.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

}
