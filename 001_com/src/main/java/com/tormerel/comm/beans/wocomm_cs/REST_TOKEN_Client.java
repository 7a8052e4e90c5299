package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_token_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_TOKEN_Client extends AGui5Bean {

    /**
     * expires is a Long attribute with no unit or range check here. It is null when absent, so
     * unboxing it unchecked throws NullPointerException.
     */
    @XmlAttribute(name = "expires")
    protected Long expires;
    @XmlAttribute(name = "is_token_required")
    protected Boolean is_Token_Required;
    @XmlAttribute(name = "referer")
    protected String referer;
    @XmlAttribute(name = "token")
    protected String token;

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long value) {
        this.expires = value;
    }

    /**
     * Null when the attribute was absent, so a missing flag and false are distinct values here.
     */
    public Boolean getIs_Token_Required() {
        return is_Token_Required;
    }

    public void setIs_Token_Required(Boolean value) {
        this.is_Token_Required = value;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String value) {
        this.referer = value;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

}
