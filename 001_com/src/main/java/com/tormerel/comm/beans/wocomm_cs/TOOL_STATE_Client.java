package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_STATE_Client extends AGui5Bean {

    @XmlElement(name = "IDENTIFY")
    protected Tool_Layers IDENTIFY;
    @XmlElement(name = "MAPTIP")
    protected Tool_Layers MAPTIP;
    @XmlElement(name = "SELECT")
    protected Tool_Layers SELECT;

    public Tool_Layers getIDENTIFY() {
        return IDENTIFY;
    }

    public void setIDENTIFY(Tool_Layers value) {
        this.IDENTIFY = value;
    }

    public Tool_Layers getMAPTIP() {
        return MAPTIP;
    }

    public void setMAPTIP(Tool_Layers value) {
        this.MAPTIP = value;
    }

    public Tool_Layers getSELECT() {
        return SELECT;
    }

    public void setSELECT(Tool_Layers value) {
        this.SELECT = value;
    }

}
