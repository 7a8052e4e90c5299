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
 * Java class for the AUTHENTICATION_SSO element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"jndi_LDAPS", "content"})
@XmlRootElement(name = "AUTHENTICATION_SSO")
public class AUTHENTICATION_SSO_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // propOrder names this field, so a rename must update both or JAXB rejects the class.
    // JNDI_LDAP elements are written before the content children.
    @XmlElement(name = "JNDI_LDAP")
    protected List<JNDI_LDAP_Config> jndi_LDAPS = new FixedList<JNDI_LDAP_Config>();
    @XmlAttribute(name = "use_only_roles")
    protected Boolean use_Only_Roles;
    @XmlAttribute(name = "use_as_fallback_authentication_um")
    protected Boolean use_As_Fallback_Authentication_Um;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null: a null field is replaced by an empty list. The list returned is the
    // field itself, so changes to it change this element.
    public List<JNDI_LDAP_Config> getJNDI_LDAPS() {
        if (jndi_LDAPS == null) {
            jndi_LDAPS = new FixedList<JNDI_LDAP_Config>();
        }
        return this.jndi_LDAPS;
    }

    // An absent attribute reads as false, like an explicit false. JAXB binds the field, not this
    // getter, so the default is never written back.
    public boolean isUse_Only_Roles() {
        if (use_Only_Roles == null) {
            return false;
        } else {
            return use_Only_Roles;
        }
    }

    public void setUse_Only_Roles(Boolean value) {
        this.use_Only_Roles = value;
    }

    public boolean isUse_As_Fallback_Authentication_Um() {
        if (use_As_Fallback_Authentication_Um == null) {
            return false;
        } else {
            return use_As_Fallback_Authentication_Um;
        }
    }

    public void setUse_As_Fallback_Authentication_Um(Boolean value) {
        this.use_As_Fallback_Authentication_Um = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
