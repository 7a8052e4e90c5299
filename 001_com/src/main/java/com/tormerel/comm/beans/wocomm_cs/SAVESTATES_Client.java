package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "savestates_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SAVESTATES_Client {

    @XmlElement(name = "SAVESTATES")
    protected SAVESTATES_Client SAVESTATES;

    public SAVESTATES_Client getSAVESTATES() {
        return SAVESTATES;
    }

    public void setSAVESTATES(SAVESTATES_Client value) {
        this.SAVESTATES = value;
    }

}
