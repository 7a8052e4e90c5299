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
 * Java class for the LANDING_PAGE_HEADER_TITLE_AND_TEXT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_Page_Header_Title", "landing_Page_Header_Text", "content"})
@XmlRootElement(name = "LANDING_PAGE_HEADER_TITLE_AND_TEXT")
public class LANDING_PAGE_HEADER_TITLE_AND_TEXT_Config extends NamedParameter implements Serializable {

    // Same value as the sibling classes. Changing it breaks deserialization of instances
    // serialized before.
    private static final long serialVersionUID = 44442L;

    // The child tags here are lowercase, while the parent's tags are uppercase. A tag written in
    // the wrong case is not bound to this field, and the field stays null.
    @XmlElement(name = "landing_page_header_title")
    protected Landing_Page_Header_Title_Config landing_Page_Header_Title;
    @XmlElement(name = "landing_page_header_text")
    protected Landing_Page_Header_Text_Config landing_Page_Header_Text;
    // Holds the raw attribute text, with no check against allowed values. It is null when absent.
    @XmlAttribute(name = "landing_page_header_alignment")
    protected String landing_Page_Header_Alignment;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns null when the document has no landing_page_header_title child, so callers must check
    // before use.
    public Landing_Page_Header_Title_Config getLanding_Page_Header_Title() {
        return landing_Page_Header_Title;
    }

    public void setLanding_Page_Header_Title(Landing_Page_Header_Title_Config value) {
        this.landing_Page_Header_Title = value;
    }

    public Landing_Page_Header_Text_Config getLanding_Page_Header_Text() {
        return landing_Page_Header_Text;
    }

    public void setLanding_Page_Header_Text(Landing_Page_Header_Text_Config value) {
        this.landing_Page_Header_Text = value;
    }

    public String getLanding_Page_Header_Alignment() {
        return landing_Page_Header_Alignment;
    }

    public void setLanding_Page_Header_Alignment(String value) {
        this.landing_Page_Header_Alignment = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
