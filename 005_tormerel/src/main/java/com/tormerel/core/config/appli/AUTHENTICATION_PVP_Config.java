package com.tormerel.core.config.appli;

import com.tormerel.core.config.ConfigBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means the header-name defaults in the getters apply only to Java callers; the XML
 * keeps null attributes absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "restrictions_GENERIC",
    "portal_SESSION_HEADERS"
})
@XmlRootElement(name = "AUTHENTICATION_PVP")
public class AUTHENTICATION_PVP_Config
		extends ConfigBase
		implements Serializable
{
	private final static long serialVersionUID = 44442L;
    // Both child elements are optional, so their getters can return null.
    @XmlElement(name = "RESTRICTIONS_GENERIC")
    protected RESTRICTIONS_GENERIC_Config restrictions_GENERIC;
    @XmlElement(name = "PORTAL_SESSION_HEADERS")
    protected PORTAL_SESSION_HEADERS_Config portal_SESSION_HEADERS;
    @XmlAttribute(name = "userid_attr")
    protected String userid_Attr;
    @XmlAttribute(name = "roles_attr")
    protected String roles_Attr;
    @XmlAttribute(name = "userid_associated_attr")
    protected String userid_Associated_Attr;
    @XmlAttribute(name = "userpwd_associated_attr")
    protected String userpwd_Associated_Attr;
    @XmlAttribute(name = "portal_url")
    protected String portal_Url;
    @XmlAttribute(name = "portal_url_logout")
    protected String portal_Url_Logout;
    // Declared as Boolean so an absent attribute can be told apart from false; the getter folds
    // that null back to false.
    @XmlAttribute(name = "use_only_roles")
    protected Boolean use_Only_Roles;
    @XmlAttribute(name = "anonymous_login")
    protected String anonymous_Login;
    // RowID has no default and is null until set from the XML attribute or by setRowID.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der restrictions_GENERIC-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link RESTRICTIONS_GENERIC_Config }
     *     
     */
    public RESTRICTIONS_GENERIC_Config getRESTRICTIONS_GENERIC() {
        return restrictions_GENERIC;
    }

    /**
     * Legt den Wert der restrictions_GENERIC-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link RESTRICTIONS_GENERIC_Config }
     *     
     */
    public void setRESTRICTIONS_GENERIC(RESTRICTIONS_GENERIC_Config value) {
        this.restrictions_GENERIC = value;
    }

    /**
     * Ruft den Wert der portal_SESSION_HEADERS-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link PORTAL_SESSION_HEADERS_Config }
     *     
     */
    public PORTAL_SESSION_HEADERS_Config getPORTAL_SESSION_HEADERS() {
        return portal_SESSION_HEADERS;
    }

    /**
     * Legt den Wert der portal_SESSION_HEADERS-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link PORTAL_SESSION_HEADERS_Config }
     *     
     */
    public void setPORTAL_SESSION_HEADERS(PORTAL_SESSION_HEADERS_Config value) {
        this.portal_SESSION_HEADERS = value;
    }

    /**
     * Ruft den Wert der userid_Attr-Eigenschaft ab.
     * 
     */
    public String getUserid_Attr() {
    	// A missing userid_attr falls back to the header name "X-AUTHENTICATE-UserId"; an empty
    	// string set in the XML is returned as is, not replaced.
    	if (userid_Attr == null) {
            return "X-AUTHENTICATE-UserId";
        } else {
            return userid_Attr;
        }
    }

    /**
     * Legt den Wert der userid_Attr-Eigenschaft fest.
     * 
     */
    public void setUserid_Attr(String value) {
        this.userid_Attr = value;
    }

    /**
     * Ruft den Wert der roles_Attr-Eigenschaft ab.
     * 
     */
    public String getRoles_Attr() {
    	// Same null-only fallback as the user id, here to "X-AUTHORIZE-roles".
    	if (roles_Attr == null) {
            return "X-AUTHORIZE-roles";
        } else {
            return roles_Attr;
        }
    }

    /**
     * Legt den Wert der roles_Attr-Eigenschaft fest.
     * 
     */
    public void setRoles_Attr(String value) {
        this.roles_Attr = value;
    }

    /**
     * Ruft den Wert der userid_Associated_Attr-Eigenschaft ab.
     * 
     */
    public String getUserid_Associated_Attr() {
    	// Null-only fallback to "X-AUTHENTICATE-UserId-associated".
    	if (userid_Associated_Attr == null) {
            return "X-AUTHENTICATE-UserId-associated";
        } else {
            return userid_Associated_Attr;
        }
    }

    /**
     * Legt den Wert der userid_Associated_Attr-Eigenschaft fest.
     * 
     */
    public void setUserid_Associated_Attr(String value) {
        this.userid_Associated_Attr = value;
    }

    /**
     * Ruft den Wert der userpwd_Associated_Attr-Eigenschaft ab.
     * 
     */
    public String getUserpwd_Associated_Attr() {
   		// Null-only fallback to "X-AUTHENTICATE-UserPwd-associated".
   		if (userpwd_Associated_Attr == null) {
            return "X-AUTHENTICATE-UserPwd-associated";
        } else {
            return userpwd_Associated_Attr;
        }
    }

    /**
     * Legt den Wert der userpwd_Associated_Attr-Eigenschaft fest.
     * 
     */
    public void setUserpwd_Associated_Attr(String value) {
        this.userpwd_Associated_Attr = value;
    }

    /**
     * Ruft den Wert der portal_Url-Eigenschaft ab.
     * 
     */
    public String getPortal_Url() {
        // No default: the portal URL is null unless configured.
        return portal_Url;
    }

    /**
     * Legt den Wert der portal_Url-Eigenschaft fest.
     * 
     */
    public void setPortal_Url(String value) {
        this.portal_Url = value;
    }

    /**
     * Ruft den Wert der portal_Url_Logout-Eigenschaft ab.
     * 
     */
    public String getPortal_Url_Logout() {
        return portal_Url_Logout;
    }

    /**
     * Legt den Wert der portal_Url_Logout-Eigenschaft fest.
     * 
     */
    public void setPortal_Url_Logout(String value) {
        this.portal_Url_Logout = value;
    }

    /**
     * Ruft den Wert der use_Only_Roles-Eigenschaft ab.
     * 
     */
    public boolean isUse_Only_Roles() {
    	// Unboxing a null Boolean would throw a NullPointerException, so null is mapped to false
    	// first.
    	if (use_Only_Roles == null) {
            return false;
        } else {
            return use_Only_Roles;
        }
    }

    /**
     * Legt den Wert der use_Only_Roles-Eigenschaft fest.
     * 
     */
    public void setUse_Only_Roles(Boolean value) {
        this.use_Only_Roles = value;
    }

    /**
     * Ruft den Wert der anonymous_Login-Eigenschaft ab.
     * 
     */
    public String getAnonymous_Login() {
        // No default: the value is null unless configured.
        return anonymous_Login;
    }

    /**
     * Legt den Wert der anonymous_Login-Eigenschaft fest.
     * 
     */
    public void setAnonymous_Login(String value) {
        this.anonymous_Login = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
