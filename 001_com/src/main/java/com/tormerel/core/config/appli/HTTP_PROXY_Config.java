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
 * Java class for the HTTP_PROXY element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "HTTP_PROXY")
public class HTTP_PROXY_Config extends NamedParameter implements Serializable {

    // This is the shared serialVersionUID; changing it breaks deserialization of stored instances.
    private static final long serialVersionUID = 44442L;

    // An absent use reads as false, so the proxy stays off unless the attribute is "true".
    @XmlAttribute(name = "use")
    protected Boolean use;
    @XmlAttribute(name = "address")
    protected String address;
    // getPort returns 0 when the attribute is absent, and 0 is not a port a connection can use.
    // Check for it before connecting.
    @XmlAttribute(name = "port")
    protected Integer port;
    @XmlAttribute(name = "exceptions")
    protected String exceptions;
    @XmlAttribute(name = "username")
    protected String username;
    // UserCryptoAdapter converts this value when reading and again when writing. The field and
    // getPwd therefore hold the converted form, and setPwd must be given that same form.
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public int getPort() {
        if (port == null) {
            return 0;
        } else {
            return port;
        }
    }

    public void setPort(Integer value) {
        this.port = value;
    }

    public String getExceptions() {
        return exceptions;
    }

    public void setExceptions(String value) {
        this.exceptions = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
