package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A single optional Data element. getData returns null when it was absent and, unlike the list
 * getters, creates nothing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_layers", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Layers extends AGui5Bean {

    @XmlElement(name = "Data")
    protected Tool_Data data;

    public Tool_Data getData() {
        return data;
    }

    public void setData(Tool_Data value) {
        this.data = value;
    }

}
