package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SAVE_STATE_Client extends AGui5Bean {

    /**
     * SAVESTATES is a wrapper bean, not a list, and it is null when its element is absent. The
     * list inside it is created on demand by its own getter.
     */
    @XmlElement(name = "SAVESTATES")
    protected SAVESTATES_Client SAVESTATES;
    @XmlAttribute(name = "url")
    protected String url;

    public SAVESTATES_Client getSAVESTATES() {
        return SAVESTATES;
    }

    public void setSAVESTATES(SAVESTATES_Client value) {
        this.SAVESTATES = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
