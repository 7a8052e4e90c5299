package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logout_url_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LOGOUT_URL_Client extends AGui5Bean {

    /**
     * Single optional attribute. getLogout_Url returns null when it is missing, and the value is
     * stored without any check.
     */
    @XmlAttribute(name = "logout_url")
    protected String logout_Url;

    public String getLogout_Url() {
        return logout_Url;
    }

    public void setLogout_Url(String value) {
        this.logout_Url = value;
    }

}
