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
 * Java class for the PORTAL_SESSION_HEADERS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"portal_session_headers", "content"})
@XmlRootElement(name = "PORTAL_SESSION_HEADERS")
public class PORTAL_SESSION_HEADERS_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Repeated PORTAL_SESSION_HEADER children bind here, in document order, rather than into
    // content.
    @XmlElement(name = "PORTAL_SESSION_HEADER")
    protected List<PORTAL_SESSION_HEADER_Config> portal_session_headers = new FixedList<PORTAL_SESSION_HEADER_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null: a null field is first replaced with an empty FixedList. With no setter,
    // the returned list is the field itself, so changes to it change this config.
    public List<PORTAL_SESSION_HEADER_Config> getPORTAL_SESSION_HEADERS() {
        if (portal_session_headers == null) {
            portal_session_headers = new FixedList<PORTAL_SESSION_HEADER_Config>();
        }
        return this.portal_session_headers;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
