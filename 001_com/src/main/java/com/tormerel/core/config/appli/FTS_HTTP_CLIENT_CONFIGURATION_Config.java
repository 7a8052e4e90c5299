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
 * Java class for the FTS_HTTP_CLIENT_CONFIGURATION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "FTS_HTTP_CLIENT_CONFIGURATION")
public class FTS_HTTP_CLIENT_CONFIGURATION_Config extends NamedParameter implements Serializable {

    // Every configuration class here uses this same serialVersionUID. Changing it stops instances
    // serialized earlier from deserializing.
    private static final long serialVersionUID = 44442L;

    // All five limits are boxed, so null means the attribute is absent. These getters return that
    // null unchanged, unlike the int getters on other elements. Unboxing a result into an int
    // throws NullPointerException when the attribute is missing.
    @XmlAttribute(name = "connection_manager_timeout")
    protected Integer connection_Manager_Timeout;
    @XmlAttribute(name = "connection_timeout")
    protected Integer connection_Timeout;
    @XmlAttribute(name = "max_connection_per_route")
    protected Integer max_Connection_Per_Route;
    @XmlAttribute(name = "max_connection_total")
    protected Integer max_Connection_Total;
    @XmlAttribute(name = "socket_timeout")
    protected Integer socket_Timeout;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // The attribute name must stay exactly "RowID", capitals included, because JAXB matches names
    // case-sensitively.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Integer getConnection_Manager_Timeout() {
        return connection_Manager_Timeout;
    }

    public void setConnection_Manager_Timeout(Integer value) {
        this.connection_Manager_Timeout = value;
    }

    public Integer getConnection_Timeout() {
        return connection_Timeout;
    }

    public void setConnection_Timeout(Integer value) {
        this.connection_Timeout = value;
    }

    public Integer getMax_Connection_Per_Route() {
        return max_Connection_Per_Route;
    }

    public void setMax_Connection_Per_Route(Integer value) {
        this.max_Connection_Per_Route = value;
    }

    public Integer getMax_Connection_Total() {
        return max_Connection_Total;
    }

    public void setMax_Connection_Total(Integer value) {
        this.max_Connection_Total = value;
    }

    public Integer getSocket_Timeout() {
        return socket_Timeout;
    }

    public void setSocket_Timeout(Integer value) {
        this.socket_Timeout = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
