package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the AUTHENTICATION_NTLM element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "AUTHENTICATION_NTLM")
public class AUTHENTICATION_NTLM_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // The Boolean attributes stay null when they are missing from the XML. Each is-getter reads
    // null as false, so a missing attribute behaves like "false".
    @XmlAttribute(name = "use_only_roles")
    protected Boolean use_Only_Roles;
    @XmlAttribute(name = "anonymous_login")
    protected String anonymous_Login;
    @XmlAttribute(name = "use_as_fallback_authentication_um")
    protected Boolean use_As_Fallback_Authentication_Um;
    @XmlAttribute(name = "um_use_domain")
    protected Boolean um_Use_Domain;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null for an element without a RowID attribute.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public boolean isUse_Only_Roles() {
        if (use_Only_Roles == null) {
            return false;
        } else {
            return use_Only_Roles;
        }
    }

    // Passing null clears the attribute. It then reads as false, and JAXB leaves it out when the
    // element is written.
    public void setUse_Only_Roles(Boolean value) {
        this.use_Only_Roles = value;
    }

    // Null when the attribute is missing; unlike the flags, no default applies.
    public String getAnonymous_Login() {
        return anonymous_Login;
    }

    public void setAnonymous_Login(String value) {
        this.anonymous_Login = value;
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

    public boolean isUm_Use_Domain() {
        if (um_Use_Domain == null) {
            return false;
        } else {
            return um_Use_Domain;
        }
    }

    public void setUm_Use_Domain(Boolean value) {
        this.um_Use_Domain = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
