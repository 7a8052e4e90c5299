package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Request_Image instead of Request and adds optional EXTENT and SELECTION elements. Either
 * may be null and is then left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_repmodel_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_REPMODEL", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_REPMODEL_Client extends Request_Image {

    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
