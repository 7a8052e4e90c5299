package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the USERMANAGEMENT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authentication_jndi_ldap", "authentication_um", "authentication_pvp", "dbconnect_read", "dbconnect_write", "authentication_sso", "authentication_basic", "authentication_ntlm", "authentication_http", "authentication_oauth_2", "usermanagement_caching", "authentication_digest", "usermanagement_rights_aggregation_rules", "content"})
@XmlRootElement(name = "USERMANAGEMENT")
public class USERMANAGEMENT_Config extends NamedParameter implements Serializable {

    // Uses the same fixed serial version as the other configuration classes. Changing it stops
    // earlier serialized instances from being read.
    private static final long serialVersionUID = 44442L;

    // Every element field must appear in propOrder, which sets the order in which JAXB writes the
    // child elements. Leaving one out makes creating the JAXB context fail. Any of these elements
    // may be absent from the XML, and the field is then null.
    @XmlElement(name = "AUTHENTICATION_JNDI_LDAP")
    protected AUTHENTICATION_JNDI_LDAP_Config authentication_jndi_ldap;
    @XmlElement(name = "AUTHENTICATION_UM")
    protected AUTHENTICATION_UM_Config authentication_um;
    @XmlElement(name = "AUTHENTICATION_PVP")
    protected AUTHENTICATION_PVP_Config authentication_pvp;
    // Read and write connections share the type Dbconnect and differ only by element name.
    // Swapping the names therefore swaps which connection is used for reading and which for
    // writing.
    @XmlElement(name = "DBCONNECT_READ")
    protected Dbconnect dbconnect_read;
    @XmlElement(name = "DBCONNECT_WRITE")
    protected Dbconnect dbconnect_write;
    @XmlElement(name = "AUTHENTICATION_SSO")
    protected AUTHENTICATION_SSO_Config authentication_sso;
    @XmlElement(name = "AUTHENTICATION_BASIC")
    protected AUTHENTICATION_BASIC_Config authentication_basic;
    @XmlElement(name = "AUTHENTICATION_NTLM")
    protected AUTHENTICATION_NTLM_Config authentication_ntlm;
    @XmlElement(name = "AUTHENTICATION_HTTP")
    protected AUTHENTICATION_HTTP_Config authentication_http;
    @XmlElement(name = "AUTHENTICATION_OAUTH_2")
    protected AUTHENTICATION_OAUTH_2_Config authentication_oauth_2;
    @XmlElement(name = "USERMANAGEMENT_CACHING")
    protected USERMANAGEMENT_CACHING_Config usermanagement_caching;
    @XmlElement(name = "AUTHENTICATION_DIGEST")
    protected AUTHENTICATION_DIGEST_Config authentication_digest;
    @XmlElement(name = "USERMANAGEMENT_RIGHTS_AGGREGATION_RULES")
    protected USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config usermanagement_rights_aggregation_rules;
    // Boolean attributes are held as Boolean, so an absent attribute stays null and is not written
    // back. The is-getters below turn null into false.
    @XmlAttribute(name = "use")
    protected Boolean use;
    // Null when the attribute is absent. Its text must be a value of Username_Display_List, such
    // as "USERNAME (LOGIN)", not a constant name.
    @XmlAttribute(name = "username_display")
    protected Username_Display_List username_Display;
    @XmlAttribute(name = "display_role_description")
    protected Boolean display_Role_Description;
    @XmlAttribute(name = "use_role_aggregation")
    protected Boolean use_Role_Aggregation;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Each getter returns the bound child element as is, or null when it is absent. Each setter
    // replaces it, and null drops the element when the configuration is written.
    public AUTHENTICATION_JNDI_LDAP_Config getAUTHENTICATION_JNDI_LDAP() {
        return authentication_jndi_ldap;
    }

    public void setAUTHENTICATION_JNDI_LDAP(AUTHENTICATION_JNDI_LDAP_Config value) {
        this.authentication_jndi_ldap = value;
    }

    public AUTHENTICATION_UM_Config getAUTHENTICATION_UM() {
        return authentication_um;
    }

    public void setAUTHENTICATION_UM(AUTHENTICATION_UM_Config value) {
        this.authentication_um = value;
    }

    public AUTHENTICATION_PVP_Config getAUTHENTICATION_PVP() {
        return authentication_pvp;
    }

    public void setAUTHENTICATION_PVP(AUTHENTICATION_PVP_Config value) {
        this.authentication_pvp = value;
    }

    public Dbconnect getDBCONNECT_READ() {
        return dbconnect_read;
    }

    public void setDBCONNECT_READ(Dbconnect value) {
        this.dbconnect_read = value;
    }

    public Dbconnect getDBCONNECT_WRITE() {
        return dbconnect_write;
    }

    public void setDBCONNECT_WRITE(Dbconnect value) {
        this.dbconnect_write = value;
    }

    public AUTHENTICATION_SSO_Config getAUTHENTICATION_SSO() {
        return authentication_sso;
    }

    public void setAUTHENTICATION_SSO(AUTHENTICATION_SSO_Config value) {
        this.authentication_sso = value;
    }

    public AUTHENTICATION_BASIC_Config getAUTHENTICATION_BASIC() {
        return authentication_basic;
    }

    public void setAUTHENTICATION_BASIC(AUTHENTICATION_BASIC_Config value) {
        this.authentication_basic = value;
    }

    public AUTHENTICATION_NTLM_Config getAUTHENTICATION_NTLM() {
        return authentication_ntlm;
    }

    public void setAUTHENTICATION_NTLM(AUTHENTICATION_NTLM_Config value) {
        this.authentication_ntlm = value;
    }

    public AUTHENTICATION_HTTP_Config getAUTHENTICATION_HTTP() {
        return authentication_http;
    }

    public void setAUTHENTICATION_HTTP(AUTHENTICATION_HTTP_Config value) {
        this.authentication_http = value;
    }

    public AUTHENTICATION_OAUTH_2_Config getAUTHENTICATION_OAUTH_2() {
        return authentication_oauth_2;
    }

    public void setAUTHENTICATION_OAUTH_2(AUTHENTICATION_OAUTH_2_Config value) {
        this.authentication_oauth_2 = value;
    }

    public USERMANAGEMENT_CACHING_Config getUSERMANAGEMENT_CACHING() {
        return usermanagement_caching;
    }

    public void setUSERMANAGEMENT_CACHING(USERMANAGEMENT_CACHING_Config value) {
        this.usermanagement_caching = value;
    }

    public AUTHENTICATION_DIGEST_Config getAUTHENTICATION_DIGEST() {
        return authentication_digest;
    }

    public void setAUTHENTICATION_DIGEST(AUTHENTICATION_DIGEST_Config value) {
        this.authentication_digest = value;
    }

    public USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config getUSERMANAGEMENT_RIGHTS_AGGREGATION_RULES() {
        return usermanagement_rights_aggregation_rules;
    }

    public void setUSERMANAGEMENT_RIGHTS_AGGREGATION_RULES(USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config value) {
        this.usermanagement_rights_aggregation_rules = value;
    }

    // False unless the attribute is present and true, so an absent use attribute counts the same
    // as use="false".
    public boolean isUse() {
        if (use == null) {
            return false;
        } else {
            return use;
        }
    }

    public void setUse(Boolean value) {
        this.use = value;
    }

    // Null when the attribute is absent; callers need their own fallback.
    public Username_Display_List getUsername_Display() {
        return username_Display;
    }

    public void setUsername_Display(Username_Display_List value) {
        this.username_Display = value;
    }

    public boolean isDisplay_Role_Description() {
        if (display_Role_Description == null) {
            return false;
        } else {
            return display_Role_Description;
        }
    }

    public void setDisplay_Role_Description(Boolean value) {
        this.display_Role_Description = value;
    }

    public boolean isUse_Role_Aggregation() {
        if (use_Role_Aggregation == null) {
            return false;
        } else {
            return use_Role_Aggregation;
        }
    }

    public void setUse_Role_Aggregation(Boolean value) {
        this.use_Role_Aggregation = value;
    }

    // Null when the element had no RowID attribute.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
