package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.UserCryptoAdapter;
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
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the JNDI_LDAP element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ldap_user_properties", "content"})
@XmlRootElement(name = "JNDI_LDAP")
public class JNDI_LDAP_Config extends NamedParameter implements Serializable {

    // This is the shared serialVersionUID; changing it breaks deserialization of stored instances.
    private static final long serialVersionUID = 44442L;

    // This is a single optional child, and getLDAP_USER_PROPERTIES returns null when it is absent.
    // propOrder writes it before the generic children, so it must stay listed there.
    @XmlElement(name = "LDAP_USER_PROPERTIES")
    protected LDAP_USER_PROPERTIES_Config ldap_user_properties;
    @XmlAttribute(name = "ldap_connection_url")
    protected String ldap_Connection_Url;
    @XmlAttribute(name = "ldap_userbase")
    protected String ldap_Userbase;
    @XmlAttribute(name = "ldap_rolebase")
    protected String ldap_Rolebase;
    // UserCryptoAdapter converts this value when reading and again when writing. getPwd returns
    // the converted form, and setPwd must be given that same form.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    // The URL, the bases, username and the field-name attributes all return null when absent.
    // Nothing here validates the URL or checks that the field names exist.
    @XmlAttribute(name = "username")
    protected String username;
    @XmlAttribute(name = "user_field")
    protected String user_Field;
    @XmlAttribute(name = "display_name_field")
    protected String display_Name_Field;
    @XmlAttribute(name = "role_field")
    protected String role_Field;
    @XmlAttribute(name = "user_in_role_field")
    protected String user_In_Role_Field;
    // All three flags read as false when the attribute is absent, so each behaviour is off unless
    // set to "true".
    @XmlAttribute(name = "ldap_userbase_ignore_refls")
    protected Boolean ldap_Userbase_Ignore_Refls;
    @XmlAttribute(name = "ldap_rolebase_ignore_refls")
    protected Boolean ldap_Rolebase_Ignore_Refls;
    @XmlAttribute(name = "ldap_rolebase_search_ancestors")
    protected Boolean ldap_Rolebase_Search_Ancestors;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // The attribute name must stay exactly "RowID", because JAXB matching is case-sensitive.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public LDAP_USER_PROPERTIES_Config getLDAP_USER_PROPERTIES() {
        return ldap_user_properties;
    }

    public void setLDAP_USER_PROPERTIES(LDAP_USER_PROPERTIES_Config value) {
        this.ldap_user_properties = value;
    }

    public String getLdap_Connection_Url() {
        return ldap_Connection_Url;
    }

    public void setLdap_Connection_Url(String value) {
        this.ldap_Connection_Url = value;
    }

    public String getLdap_Userbase() {
        return ldap_Userbase;
    }

    public void setLdap_Userbase(String value) {
        this.ldap_Userbase = value;
    }

    public String getLdap_Rolebase() {
        return ldap_Rolebase;
    }

    public void setLdap_Rolebase(String value) {
        this.ldap_Rolebase = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getUser_Field() {
        return user_Field;
    }

    public void setUser_Field(String value) {
        this.user_Field = value;
    }

    public String getRole_Field() {
        return role_Field;
    }

    public void setRole_Field(String value) {
        this.role_Field = value;
    }

    public String getUser_In_Role_Field() {
        return user_In_Role_Field;
    }

    public void setUser_In_Role_Field(String value) {
        this.user_In_Role_Field = value;
    }

    public String getDisplay_Name_Field() {
        return display_Name_Field;
    }

    public void setDisplay_Name_Field(String value) {
        this.display_Name_Field = value;
    }

    public boolean isLdap_Userbase_Ignore_Refls() {
        if (ldap_Userbase_Ignore_Refls == null) {
            return false;
        } else {
            return ldap_Userbase_Ignore_Refls;
        }
    }

    public void setLdap_Userbase_Ignore_Refls(Boolean value) {
        this.ldap_Userbase_Ignore_Refls = value;
    }

    public boolean isLdap_Rolebase_Ignore_Refls() {
        if (ldap_Rolebase_Ignore_Refls == null) {
            return false;
        } else {
            return ldap_Rolebase_Ignore_Refls;
        }
    }

    public void setLdap_Rolebase_Ignore_Refls(Boolean value) {
        this.ldap_Rolebase_Ignore_Refls = value;
    }

    public boolean isLdap_Rolebase_Search_Ancestors() {
        if (ldap_Rolebase_Search_Ancestors == null) {
            return false;
        } else {
            return ldap_Rolebase_Search_Ancestors;
        }
    }

    public void setLdap_Rolebase_Search_Ancestors(Boolean value) {
        this.ldap_Rolebase_Search_Ancestors = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
