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
 * Java class for the AUTHENTICATION_UM element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "AUTHENTICATION_UM")
public class AUTHENTICATION_UM_Config extends NamedParameter implements Serializable {

    // Every class in this package uses this value. Changing it makes instances serialized earlier
    // fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // Both attributes stay null when absent. Nothing here supplies a default or checks their text.
    @XmlAttribute(name = "secure_url")
    protected String secure_Url;
    @XmlAttribute(name = "anonymous_login")
    protected String anonymous_Login;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the attribute is absent. JAXB leaves a null attribute out when writing.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getSecure_Url() {
        return secure_Url;
    }

    public void setSecure_Url(String value) {
        this.secure_Url = value;
    }

    public String getAnonymous_Login() {
        return anonymous_Login;
    }

    public void setAnonymous_Login(String value) {
        this.anonymous_Login = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
