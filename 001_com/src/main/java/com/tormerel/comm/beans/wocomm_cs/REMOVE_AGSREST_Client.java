package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike REMOVE_LAYER_Client and REMOVE_WMS_Client, this class has single TOC_DISPLAY_TYPE and
 * TOC_STATE elements rather than lists. Each is null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "remove_agsrest_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REMOVE_AGSREST_Client extends AGui5Bean {

    @XmlAttribute(name = "id_mapservice")
    protected String id_Mapservice;
    @XmlElement(name = "TOC_DISPLAY_TYPE")
    protected TOC_DISPLAY_TYPE_Client TOC_DISPLAY_TYPE;
    @XmlElement(name = "TOC_STATE")
    protected TOC_STATE_Client TOC_STATE;

    public String getId_Mapservice() {
        return id_Mapservice;
    }

    public void setId_Mapservice(String value) {
        this.id_Mapservice = value;
    }

    public TOC_DISPLAY_TYPE_Client getTOC_DISPLAY_TYPE() {
        return TOC_DISPLAY_TYPE;
    }

    /**
     * Passing null leaves TOC_DISPLAY_TYPE out of the marshalled XML.
     */
    public void setTOC_DISPLAY_TYPE(TOC_DISPLAY_TYPE_Client value) {
        this.TOC_DISPLAY_TYPE = value;
    }

    public TOC_STATE_Client getTOC_STATE() {
        return TOC_STATE;
    }

    /**
     * Passing null leaves TOC_STATE out of the marshalled XML.
     */
    public void setTOC_STATE(TOC_STATE_Client value) {
        this.TOC_STATE = value;
    }

}
