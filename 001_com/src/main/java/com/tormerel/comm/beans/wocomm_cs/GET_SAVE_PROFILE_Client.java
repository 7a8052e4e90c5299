package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_SAVE_PROFILE. Both values are attributes, so client_profile travels as one
 * attribute string, and JAXB escapes any markup characters in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_save_profile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_SAVE_PROFILE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_SAVE_PROFILE_Client extends Request {

    @XmlAttribute(name = "client_profile")
    protected String client_Profile;
    @XmlAttribute(name = "id_profile")
    protected String id_Profile;

    public String getClient_Profile() {
        return client_Profile;
    }

    public void setClient_Profile(String value) {
        this.client_Profile = value;
    }

    public String getId_Profile() {
        return id_Profile;
    }

    public void setId_Profile(String value) {
        this.id_Profile = value;
    }

}
