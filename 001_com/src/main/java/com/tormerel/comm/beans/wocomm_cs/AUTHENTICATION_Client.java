package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authentication_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AUTHENTICATION_Client extends AGui5Bean {

    /**
     * Both values are bound as plain XML attributes and are kept and returned exactly as set.
     * Nothing here checks or transforms them.
     */
    @XmlAttribute(name = "password")
    protected String password;
    @XmlAttribute(name = "username")
    protected String username;

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

}
