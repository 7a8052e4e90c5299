package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field binding: XML names come from the annotations, and the accessors play no part in
 * marshalling. Every field is a wrapper type, so null means the attribute was absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "custom_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CUSTOM_Client extends AGui5Bean {

    /**
     * Sizes are BigInteger and unbounded, as in XML. intValue silently wraps values beyond int
     * range; intValueExact throws instead.
     */
    @XmlAttribute(name = "banner_height")
    protected BigInteger banner_Height;
    @XmlAttribute(name = "banner_image")
    protected String banner_Image;
    @XmlAttribute(name = "banner_width")
    protected BigInteger banner_Width;
    /**
     * The enum has a single constant, so this field holds either that value or null.
     */
    @XmlAttribute(name = "customer_banner_type")
    protected Customer_Banner_Type_List customer_Banner_Type;
    @XmlAttribute(name = "customer_image")
    protected String customer_Image;
    @XmlAttribute(name = "customer_name")
    protected String customer_Name;
    @XmlAttribute(name = "customer_url")
    protected String customer_Url;
    @XmlAttribute(name = "customerinfo_height")
    protected BigInteger customerinfo_Height;
    @XmlAttribute(name = "customerinfo_width")
    protected BigInteger customerinfo_Width;
    @XmlAttribute(name = "customizing_page_url")
    protected String customizing_Page_Url;
    /**
     * Null means the attribute was absent. Unboxing it straight into a boolean throws
     * NullPointerException, so check or default it first.
     */
    @XmlAttribute(name = "extended_banner_display")
    protected Boolean extended_Banner_Display;
    /**
     * The field name is camel-cased but the XML name is all lower case. The annotation, not the
     * field, fixes the wire name.
     */
    @XmlAttribute(name = "haspartnerorcustomerinfo")
    protected Boolean hasPartnerOrCustomerInfo;
    @XmlAttribute(name = "partner_image")
    protected String partner_Image;
    @XmlAttribute(name = "partner_name")
    protected String partner_Name;
    @XmlAttribute(name = "partner_url")
    protected String partner_Url;
    @XmlAttribute(name = "skyscraper")
    protected String skyscraper;

    public BigInteger getBanner_Height() {
        return banner_Height;
    }

    public void setBanner_Height(BigInteger value) {
        this.banner_Height = value;
    }

    public String getBanner_Image() {
        return banner_Image;
    }

    public void setBanner_Image(String value) {
        this.banner_Image = value;
    }

    public BigInteger getBanner_Width() {
        return banner_Width;
    }

    public void setBanner_Width(BigInteger value) {
        this.banner_Width = value;
    }

    public Customer_Banner_Type_List getCustomer_Banner_Type() {
        return customer_Banner_Type;
    }

    public void setCustomer_Banner_Type(Customer_Banner_Type_List value) {
        this.customer_Banner_Type = value;
    }

    public String getCustomer_Image() {
        return customer_Image;
    }

    public void setCustomer_Image(String value) {
        this.customer_Image = value;
    }

    public String getCustomer_Name() {
        return customer_Name;
    }

    public void setCustomer_Name(String value) {
        this.customer_Name = value;
    }

    public String getCustomer_Url() {
        return customer_Url;
    }

    public void setCustomer_Url(String value) {
        this.customer_Url = value;
    }

    public BigInteger getCustomerinfo_Height() {
        return customerinfo_Height;
    }

    public void setCustomerinfo_Height(BigInteger value) {
        this.customerinfo_Height = value;
    }

    public BigInteger getCustomerinfo_Width() {
        return customerinfo_Width;
    }

    public void setCustomerinfo_Width(BigInteger value) {
        this.customerinfo_Width = value;
    }

    public String getCustomizing_Page_Url() {
        return customizing_Page_Url;
    }

    public void setCustomizing_Page_Url(String value) {
        this.customizing_Page_Url = value;
    }

    public Boolean getExtended_Banner_Display() {
        return extended_Banner_Display;
    }

    public void setExtended_Banner_Display(Boolean value) {
        this.extended_Banner_Display = value;
    }

    /**
     * Returns the Boolean as stored, and null is distinct from false.
     */
    public Boolean getHasPartnerOrCustomerInfo() {
        return hasPartnerOrCustomerInfo;
    }

    public void setHasPartnerOrCustomerInfo(Boolean value) {
        this.hasPartnerOrCustomerInfo = value;
    }

    public String getPartner_Image() {
        return partner_Image;
    }

    public void setPartner_Image(String value) {
        this.partner_Image = value;
    }

    public String getPartner_Name() {
        return partner_Name;
    }

    public void setPartner_Name(String value) {
        this.partner_Name = value;
    }

    public String getPartner_Url() {
        return partner_Url;
    }

    public void setPartner_Url(String value) {
        this.partner_Url = value;
    }

    public String getSkyscraper() {
        return skyscraper;
    }

    public void setSkyscraper(String value) {
        this.skyscraper = value;
    }

}
