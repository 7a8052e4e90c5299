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
 * Java class for the LANDING_PAGE_FOOTER_LEGAL_NOTICE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_Page_Footer_Legal_Notice_Title", "landing_Page_Footer_Legal_Notice_Link", "content"})
@XmlRootElement(name = "LANDING_PAGE_FOOTER_LEGAL_NOTICE")
public class LANDING_PAGE_FOOTER_LEGAL_NOTICE_Config extends NamedParameter implements Serializable {

    // Marshalling writes the title element before the link element. propOrder must follow any
    // rename of either field.
    private static final long serialVersionUID = 44442L;

    // Null when the title element is missing.
    @XmlElement(name = "landing_page_footer_legal_notice_title")
    protected Landing_Page_Footer_Legal_Notice_Title_Config landing_Page_Footer_Legal_Notice_Title;
    // Null when the link element is missing. A legal notice can therefore have a title without a
    // link, or a link without a title.
    @XmlElement(name = "landing_page_footer_legal_notice_link")
    protected Landing_Page_Footer_Legal_Notice_Link_Config landing_Page_Footer_Legal_Notice_Link;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null unless the RowID attribute is present.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Landing_Page_Footer_Legal_Notice_Title_Config getLanding_Page_Footer_Legal_Notice_Title() {
        return landing_Page_Footer_Legal_Notice_Title;
    }

    public void setLanding_Page_Footer_Legal_Notice_Title(Landing_Page_Footer_Legal_Notice_Title_Config value) {
        this.landing_Page_Footer_Legal_Notice_Title = value;
    }

    public Landing_Page_Footer_Legal_Notice_Link_Config getLanding_Page_Footer_Legal_Notice_Link() {
        return landing_Page_Footer_Legal_Notice_Link;
    }

    public void setLanding_Page_Footer_Legal_Notice_Link(Landing_Page_Footer_Legal_Notice_Link_Config value) {
        this.landing_Page_Footer_Legal_Notice_Link = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
