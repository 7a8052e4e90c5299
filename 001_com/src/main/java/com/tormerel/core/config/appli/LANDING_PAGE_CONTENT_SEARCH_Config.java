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
 * Java class for the LANDING_PAGE_CONTENT_SEARCH element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_page_content_search_sources", "content"})
@XmlRootElement(name = "LANDING_PAGE_CONTENT_SEARCH")
public class LANDING_PAGE_CONTENT_SEARCH_Config extends NamedParameter implements Serializable {

    // This is the shared serialVersionUID, the same value as in the other configuration classes.
    private static final long serialVersionUID = 44442L;

    // This is a single optional child, null when the element is absent. propOrder writes it before
    // the generic children. Any new element field must be added to propOrder too, or JAXB rejects
    // the class.
    @XmlElement(name = "LANDING_PAGE_CONTENT_SEARCH_SOURCES")
    protected LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config landing_page_content_search_sources;
    // The URL is stored as raw attribute text: null when absent, and neither checked nor altered
    // in this class.
    @XmlAttribute(name = "agol_container_base_url")
    protected String agol_Container_Base_Url;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // The attribute name must stay exactly "RowID", because JAXB matching is case-sensitive.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config getLANDING_PAGE_CONTENT_SEARCH_SOURCES() {
        return landing_page_content_search_sources;
    }

    public void setLANDING_PAGE_CONTENT_SEARCH_SOURCES(LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config value) {
        this.landing_page_content_search_sources = value;
    }

    public String getAgol_Container_Base_Url() {
        return agol_Container_Base_Url;
    }

    public void setAgol_Container_Base_Url(String value) {
        this.agol_Container_Base_Url = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
