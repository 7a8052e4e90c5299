/*
 * Carries the authentication details for a print request as three XML attributes: an anonymous
 * flag, a portal URL and a token.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_print_authentication", namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
public class Type_Print_Authentication extends AJAXBBean {

    /**
     * Primitive boolean, so an instance whose flag was never set reports false and the attribute
     * is always written, never omitted; the two string attributes are left out when null.
     */
    @XmlAttribute(name = "anonymous", required = true)
    protected boolean anonymous;

    @XmlAttribute(name = "portal_url")
    protected String portal_Url;

    @XmlAttribute(name = "token")
    protected String token;

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getPortal_Url() {
        return portal_Url;
    }

    public void setPortal_Url(String portal_Url) {
        this.portal_Url = portal_Url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
