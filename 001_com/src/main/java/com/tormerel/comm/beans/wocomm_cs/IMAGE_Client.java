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
@XmlType(name = "image_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class IMAGE_Client extends AGui5Bean {

    /**
     * This wrapper Boolean has three states: true, false, or null when the attribute is absent.
     * Unboxing a null without a check throws.
     */
    @XmlAttribute(name = "bing")
    protected Boolean bing;
    /**
     * The state elements (cluster, layer filter, TOC and tool) are each optional and null when
     * missing.
     */
    @XmlElement(name = "CLUSTER_STATE")
    protected CLUSTER_STATE_Client CLUSTER_STATE;
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    /**
     * One IMAGE_INFO element is written per list entry, in list order. The getter never returns
     * null, and a document with no IMAGE_INFO gives an empty list.
     */
    @XmlElement(name = "IMAGE_INFO")
    protected List<IMAGE_INFO_Client> IMAGE_INFOS;
    @XmlElement(name = "LYR_FILTER_STATE")
    protected LYR_FILTER_STATE_Client LYR_FILTER_STATE;
    @XmlElement(name = "TOC_STATE")
    protected TOC_STATE_Client TOC_STATE;
    @XmlElement(name = "TOOL_STATE")
    protected TOOL_STATE_Client TOOL_STATE;

    public Boolean getBing() {
        return bing;
    }

    public void setBing(Boolean value) {
        this.bing = value;
    }

    public CLUSTER_STATE_Client getCLUSTER_STATE() {
        return CLUSTER_STATE;
    }

    public void setCLUSTER_STATE(CLUSTER_STATE_Client value) {
        this.CLUSTER_STATE = value;
    }

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<IMAGE_INFO_Client> getIMAGE_INFOS() {
        if (IMAGE_INFOS == null) {
            IMAGE_INFOS = new ArrayList<IMAGE_INFO_Client>();
        }
        return this.IMAGE_INFOS;
    }

    public LYR_FILTER_STATE_Client getLYR_FILTER_STATE() {
        return LYR_FILTER_STATE;
    }

    public void setLYR_FILTER_STATE(LYR_FILTER_STATE_Client value) {
        this.LYR_FILTER_STATE = value;
    }

    public TOC_STATE_Client getTOC_STATE() {
        return TOC_STATE;
    }

    public void setTOC_STATE(TOC_STATE_Client value) {
        this.TOC_STATE = value;
    }

    public TOOL_STATE_Client getTOOL_STATE() {
        return TOOL_STATE;
    }

    public void setTOOL_STATE(TOOL_STATE_Client value) {
        this.TOOL_STATE = value;
    }

}
