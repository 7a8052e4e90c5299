package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_toc_statechange_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_TOC_STATECHANGE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_TOC_STATECHANGE_Client extends Request {

    /**
     * Each field has the same name as its type. In expressions the field name obscures the type,
     * so a static member of LAYER, MODUS or SERVICE_PROPERTIES cannot be reached as LAYER.x inside
     * this class.
     */
    @XmlElement(name = "LAYER")
    protected LAYER LAYER;
    @XmlElement(name = "MODUS")
    protected MODUS MODUS;
    @XmlElement(name = "SERVICE_PROPERTIES")
    protected SERVICE_PROPERTIES SERVICE_PROPERTIES;

    public LAYER getLAYER() {
        return LAYER;
    }

    public void setLAYER(LAYER value) {
        this.LAYER = value;
    }

    public MODUS getMODUS() {
        return MODUS;
    }

    public void setMODUS(MODUS value) {
        this.MODUS = value;
    }

    public SERVICE_PROPERTIES getSERVICE_PROPERTIES() {
        return SERVICE_PROPERTIES;
    }

    public void setSERVICE_PROPERTIES(SERVICE_PROPERTIES value) {
        this.SERVICE_PROPERTIES = value;
    }

}
