package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries only the secure_url attribute for the password change tool.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_passwordchange_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_PASSWORDCHANGE_Client extends AGui5Bean {

    /**
     * Stored exactly as given. Nothing here checks the text as a URL.
     */
    @XmlAttribute(name = "secure_url")
    protected String secure_Url;

    public String getSecure_Url() {
        return secure_Url;
    }

    public void setSecure_Url(String value) {
        this.secure_Url = value;
    }

}
