package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LANDING_PAGE_FOOTER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_page_footer_legal_notice", "content"})
@XmlRootElement(name = "LANDING_PAGE_FOOTER")
public class LANDING_PAGE_FOOTER_Config extends NamedParameter implements Serializable {

    // The legal notice is the only named element, so it is written first, followed by whatever
    // content holds. All the other footer values are attributes and do not appear in propOrder.
    private static final long serialVersionUID = 44442L;

    // Null when the footer has no LANDING_PAGE_FOOTER_LEGAL_NOTICE child.
    @XmlElement(name = "LANDING_PAGE_FOOTER_LEGAL_NOTICE")
    protected LANDING_PAGE_FOOTER_LEGAL_NOTICE_Config landing_page_footer_legal_notice;
    // Stored as written in the XML. No colour format is enforced.
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    // A BigInteger has no range limit, and this value is null when the attribute is missing.
    // Converting with intValue keeps only the low 32 bits, so 4294967308 becomes 12.
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    @XmlAttribute(name = "landing_page_footer_copyright_info")
    protected String landing_Page_Footer_Copyright_Info;
    @XmlAttribute(name = "landing_page_footer_mail")
    protected String landing_Page_Footer_Mail;
    @XmlAttribute(name = "landing_page_footer_phone")
    protected String landing_Page_Footer_Phone;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the RowID attribute is missing.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public LANDING_PAGE_FOOTER_LEGAL_NOTICE_Config getLANDING_PAGE_FOOTER_LEGAL_NOTICE() {
        return landing_page_footer_legal_notice;
    }

    public void setLANDING_PAGE_FOOTER_LEGAL_NOTICE(LANDING_PAGE_FOOTER_LEGAL_NOTICE_Config value) {
        this.landing_page_footer_legal_notice = value;
    }

    public String getFont_Color() {
        return font_Color;
    }

    public void setFont_Color(String value) {
        this.font_Color = value;
    }

    public BigInteger getFont_Size() {
        return font_Size;
    }

    public void setFont_Size(BigInteger value) {
        this.font_Size = value;
    }

    public String getLanding_Page_Footer_Copyright_Info() {
        return landing_Page_Footer_Copyright_Info;
    }

    public void setLanding_Page_Footer_Copyright_Info(String value) {
        this.landing_Page_Footer_Copyright_Info = value;
    }

    public String getLanding_Page_Footer_Mail() {
        return landing_Page_Footer_Mail;
    }

    public void setLanding_Page_Footer_Mail(String value) {
        this.landing_Page_Footer_Mail = value;
    }

    public String getLanding_Page_Footer_Phone() {
        return landing_Page_Footer_Phone;
    }

    public void setLanding_Page_Footer_Phone(String value) {
        this.landing_Page_Footer_Phone = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
