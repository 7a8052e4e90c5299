package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Layer settings for the identify, maptip and select tools. Each tool has a Tool_Layers element
 * and a separate *_LAYERS element; both are optional and independent of each other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_STATE_Client extends AGui5Bean {

    @XmlElement(name = "IDENTIFY")
    protected Tool_Layers IDENTIFY;
    /**
     * IDENTIFY_LAYERS and SELECT_LAYERS share the type Type_Gui5_Spatialsearch_Layers, while
     * MAPTIP_LAYERS uses Type_Gui5_Maptip_Layers.
     */
    @XmlElement(name = "IDENTIFY_LAYERS")
    protected Type_Gui5_Spatialsearch_Layers IDENTIFY_LAYERS;
    @XmlElement(name = "MAPTIP")
    protected Tool_Layers MAPTIP;
    @XmlElement(name = "MAPTIP_LAYERS")
    protected Type_Gui5_Maptip_Layers MAPTIP_LAYERS;
    @XmlElement(name = "SELECT")
    protected Tool_Layers SELECT;
    @XmlElement(name = "SELECT_LAYERS")
    protected Type_Gui5_Spatialsearch_Layers SELECT_LAYERS;

    /**
     * Getters return the stored object itself, so changes made through it change this bean.
     */
    public Tool_Layers getIDENTIFY() {
        return IDENTIFY;
    }

    public void setIDENTIFY(Tool_Layers value) {
        this.IDENTIFY = value;
    }

    public Type_Gui5_Spatialsearch_Layers getIDENTIFY_LAYERS() {
        return IDENTIFY_LAYERS;
    }

    public void setIDENTIFY_LAYERS(Type_Gui5_Spatialsearch_Layers value) {
        this.IDENTIFY_LAYERS = value;
    }

    public Tool_Layers getMAPTIP() {
        return MAPTIP;
    }

    public void setMAPTIP(Tool_Layers value) {
        this.MAPTIP = value;
    }

    public Type_Gui5_Maptip_Layers getMAPTIP_LAYERS() {
        return MAPTIP_LAYERS;
    }

    public void setMAPTIP_LAYERS(Type_Gui5_Maptip_Layers value) {
        this.MAPTIP_LAYERS = value;
    }

    public Tool_Layers getSELECT() {
        return SELECT;
    }

    public void setSELECT(Tool_Layers value) {
        this.SELECT = value;
    }

    public Type_Gui5_Spatialsearch_Layers getSELECT_LAYERS() {
        return SELECT_LAYERS;
    }

    public void setSELECT_LAYERS(Type_Gui5_Spatialsearch_Layers value) {
        this.SELECT_LAYERS = value;
    }

}
