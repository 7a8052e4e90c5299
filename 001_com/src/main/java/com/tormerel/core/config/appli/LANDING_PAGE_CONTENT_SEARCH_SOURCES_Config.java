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
 * Java class for the LANDING_PAGE_CONTENT_SEARCH_SOURCES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_PAGE_CONTENT_SEARCH_SOURCES", "landing_page_content_search_source_agol", "content"})
@XmlRootElement(name = "LANDING_PAGE_CONTENT_SEARCH_SOURCES")
public class LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config extends NamedParameter implements Serializable {

    // The shown landing page configuration classes all use this same value. If it changes,
    // instances serialized under the old value fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // With field access, propOrder refers to field names, not getter names. Renaming this field
    // without also renaming it in propOrder stops the JAXB context from being built. Each repeated
    // LANDING_PAGE_CONTENT_SEARCH_SOURCE element adds one entry, in document order.
    @XmlElement(name = "LANDING_PAGE_CONTENT_SEARCH_SOURCE")
    protected List<LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config> landing_PAGE_CONTENT_SEARCH_SOURCES = new FixedList<LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config>();
    @XmlElement(name = "LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL")
    protected LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config landing_page_content_search_source_agol;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null, because a null field is replaced by an empty list. The list itself is
    // returned, not a copy. With no setter, callers change the sources by editing this list.
    public List<LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config> getLANDING_PAGE_CONTENT_SEARCH_SOURCES() {
        if (landing_PAGE_CONTENT_SEARCH_SOURCES == null) {
            landing_PAGE_CONTENT_SEARCH_SOURCES = new FixedList<LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config>();
        }
        return this.landing_PAGE_CONTENT_SEARCH_SOURCES;
    }

    public LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config getLANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL() {
        return landing_page_content_search_source_agol;
    }

    public void setLANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL(LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config value) {
        this.landing_page_content_search_source_agol = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
