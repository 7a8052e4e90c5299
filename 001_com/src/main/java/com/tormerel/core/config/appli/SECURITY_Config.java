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
 * Java class for the SECURITY element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "SECURITY")
public class SECURITY_Config extends NamedParameter implements Serializable {

    // Changing this value makes instances serialized with the old one fail to deserialize.
    private static final long serialVersionUID = 44442L;

    @XmlAttribute(name = "check_session_spoofing")
    protected Boolean check_Session_Spoofing;
    // Kept as the raw attribute text; nothing here parses or splits it. Null when absent.
    @XmlAttribute(name = "spoofing_whitelist")
    protected String spoofing_Whitelist;
    @XmlAttribute(name = "login_by_xmlhttprequest")
    protected Boolean login_By_Xmlhttprequest;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // A missing attribute reads as false, so the check is off unless the configuration turns it
    // on. Setting null also turns it off.
    public boolean isCheck_Session_Spoofing() {
        if (check_Session_Spoofing == null) {
            return false;
        } else {
            return check_Session_Spoofing;
        }
    }

    public void setCheck_Session_Spoofing(Boolean value) {
        this.check_Session_Spoofing = value;
    }

    public String getSpoofing_Whitelist() {
        return spoofing_Whitelist;
    }

    public void setSpoofing_Whitelist(String value) {
        this.spoofing_Whitelist = value;
    }

    // A missing attribute, or a null set, reads as false.
    public boolean isLogin_By_Xmlhttprequest() {
        if (login_By_Xmlhttprequest == null) {
            return false;
        } else {
            return login_By_Xmlhttprequest;
        }
    }

    public void setLogin_By_Xmlhttprequest(Boolean value) {
        this.login_By_Xmlhttprequest = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
