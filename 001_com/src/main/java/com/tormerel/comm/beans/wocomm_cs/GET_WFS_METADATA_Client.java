package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes the fields themselves. The accessors below can change
 * without changing the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_wfs_metadata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_WFS_METADATA", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_WFS_METADATA_Client extends Request {

    /**
     * All three attributes are optional, and each field stays null when its attribute is absent.
     * The password is stored as plain attribute text.
     */
    @XmlAttribute(name = "password")
    protected String password;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "user")
    protected String user;

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

}
