package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autohit_extapp_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AUTOHIT_EXTAPP_Client extends AGui5Bean {

    /**
     * Single optional child element. It is null until set or until an EXTAPP_URL element is
     * unmarshalled.
     */
    @XmlElement(name = "EXTAPP_URL")
    protected EXTAPP_URL_Client EXTAPP_URL;

    public EXTAPP_URL_Client getEXTAPP_URL() {
        return EXTAPP_URL;
    }

    public void setEXTAPP_URL(EXTAPP_URL_Client value) {
        this.EXTAPP_URL = value;
    }

}
