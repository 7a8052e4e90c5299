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
 * Java class for the LANDING_PAGE_HEADER_URL_ONLY element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_Page_Header_Url", "content"})
@XmlRootElement(name = "LANDING_PAGE_HEADER_URL_ONLY")
public class LANDING_PAGE_HEADER_URL_ONLY_Config extends NamedParameter implements Serializable {

    // Changing this value makes instances serialized under the old value fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // The field name must match its propOrder entry. Renaming only one of them makes JAXB context
    // creation fail.
    @XmlElement(name = "landing_page_header_url")
    protected Landing_Page_Header_Url_Config landing_Page_Header_Url;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // This is an attribute, so it stays out of propOrder. It is null when RowID is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Null when the landing_page_header_url child is absent.
    public Landing_Page_Header_Url_Config getLanding_Page_Header_Url() {
        return landing_Page_Header_Url;
    }

    public void setLanding_Page_Header_Url(Landing_Page_Header_Url_Config value) {
        this.landing_Page_Header_Url = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
