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
 * Java class for the LANDING_PAGE_HEADER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_page_header_title_and_text", "landing_page_header_url_only", "content"})
@XmlRootElement(name = "LANDING_PAGE_HEADER")
public class LANDING_PAGE_HEADER_Config extends NamedParameter implements Serializable {

    // All classes in this package share this serialVersionUID. Changing it makes previously
    // serialized instances fail to deserialize with InvalidClassException.
    private static final long serialVersionUID = 44442L;

    // Element names are case-sensitive and must match the document exactly. The Java field name
    // must stay in step with its propOrder entry, or JAXB rejects the class when it builds its
    // context.
    @XmlElement(name = "LANDING_PAGE_HEADER_TITLE_AND_TEXT")
    protected LANDING_PAGE_HEADER_TITLE_AND_TEXT_Config landing_page_header_title_and_text;
    @XmlElement(name = "LANDING_PAGE_HEADER_URL_ONLY")
    protected LANDING_PAGE_HEADER_URL_ONLY_Config landing_page_header_url_only;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // This is an attribute, so it stays out of propOrder. It is null when the document has no
    // RowID.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public LANDING_PAGE_HEADER_TITLE_AND_TEXT_Config getLANDING_PAGE_HEADER_TITLE_AND_TEXT() {
        return landing_page_header_title_and_text;
    }

    public void setLANDING_PAGE_HEADER_TITLE_AND_TEXT(LANDING_PAGE_HEADER_TITLE_AND_TEXT_Config value) {
        this.landing_page_header_title_and_text = value;
    }

    public LANDING_PAGE_HEADER_URL_ONLY_Config getLANDING_PAGE_HEADER_URL_ONLY() {
        return landing_page_header_url_only;
    }

    public void setLANDING_PAGE_HEADER_URL_ONLY(LANDING_PAGE_HEADER_URL_ONLY_Config value) {
        this.landing_page_header_url_only = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
