package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_EXTAPP_URL: an extapp_id attribute plus an optional SELECTION element on top of
 * Request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_extapp_url_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_EXTAPP_URL", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EXTAPP_URL_Client extends Request {

    @XmlAttribute(name = "extapp_id")
    protected String extapp_Id;
    /**
     * Null omits the SELECTION element on marshal, and stays null when the element is absent.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getExtapp_Id() {
        return extapp_Id;
    }

    public void setExtapp_Id(String value) {
        this.extapp_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
