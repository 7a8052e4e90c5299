package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.UserCryptoAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the AUTHENTICATION_OAUTH_2 element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "AUTHENTICATION_OAUTH_2")
public class AUTHENTICATION_OAUTH_2_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // All attributes are optional strings and read as null when missing. No default or URL check
    // applies in this class.
    @XmlAttribute(name = "oauth_token_service_url")
    protected String oauth_Token_Service_Url;
    @XmlAttribute(name = "oauth_auth_service_url")
    protected String oauth_Auth_Service_Url;
    @XmlAttribute(name = "oauth_client_id")
    protected String oauth_Client_Id;
    @XmlAttribute(name = "oauth_redirect_uri")
    protected String oauth_Redirect_Uri;
    // JAXB passes the attribute through UserCryptoAdapter when the element is read and when it is
    // written. The field, and so getPwd and setPwd, hold the adapted value, not the text in the
    // XML.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getOauth_Token_Service_Url() {
        return oauth_Token_Service_Url;
    }

    public void setOauth_Token_Service_Url(String value) {
        this.oauth_Token_Service_Url = value;
    }

    public String getOauth_Auth_Service_Url() {
        return oauth_Auth_Service_Url;
    }

    public void setOauth_Auth_Service_Url(String value) {
        this.oauth_Auth_Service_Url = value;
    }

    public String getOauth_Client_Id() {
        return oauth_Client_Id;
    }

    public void setOauth_Client_Id(String value) {
        this.oauth_Client_Id = value;
    }

    public String getOauth_Redirect_Uri() {
        return oauth_Redirect_Uri;
    }

    public void setOauth_Redirect_Uri(String value) {
        this.oauth_Redirect_Uri = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        // A value set here is converted by the adapter only when the element is written to XML.
        this.pwd = value;
    }

    public Long getRowID() {
        return rowID;
    }

    // Null leaves the RowID attribute out when the element is written.
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
