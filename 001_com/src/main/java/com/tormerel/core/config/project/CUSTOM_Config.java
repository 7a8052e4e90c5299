/*
 * Binds the CUSTOM element: customername and partnername child elements plus attributes for sizes,
 * logos, URLs, banner, background and style. Most accessors pass values through. The size,
 * banner-display and banner-type getters substitute fixed defaults when the attribute is absent,
 * while the stored field stays null. Callers therefore always get a usable size or type, but
 * cannot tell a default from an explicit value through these getters.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customername", "partnername" })
@XmlRootElement(name = "CUSTOM")
public class CUSTOM_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// Has no annotation, but field access still binds it as a child element named after the field,
	// placed first by the propOrder above.
	protected Customername_Config customername;
	
	// Bound the same way, as the second child element.
	protected Partnername_Config partnername;

	// BigInteger holds unbounded values and lets null mark an absent attribute, which the getter
	// turns into a default.
	@XmlAttribute(name = "customerinfo_height")
	protected BigInteger customerinfo_Height;

	@XmlAttribute(name = "customerinfo_width")
	protected BigInteger customerinfo_Width;
	
	@XmlAttribute(name = "customizing_page_url")
	protected String customizing_Page_Url;
	
	@XmlAttribute(name = "customerlogo")
	protected String customerlogo;

	@XmlAttribute(name = "customerurl")
	protected String customerurl;
	
	@XmlAttribute(name = "partnerlogo")
	protected String partnerlogo;

	@XmlAttribute(name = "partnerurl")
	protected String partnerurl;

	@XmlAttribute(name = "background")
	protected String background;
	
	@XmlAttribute(name = "banner_image")
	protected String banner_Image;

	@XmlAttribute(name = "banner_width")
	protected BigInteger banner_Width;

	@XmlAttribute(name = "banner_height")
	protected BigInteger banner_Height;

	@XmlAttribute(name = "extended_banner_display")
	protected Boolean extended_Banner_Display;
		
	@XmlAttribute(name = "customer_banner_url")
	protected String customer_Banner_Url;
	
	@XmlAttribute(name = "customer_banner_type")
	protected Customer_Banner_Type_List customer_Banner_Type;
	
	@XmlAttribute(name = "style")
	protected String style;

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Customername_Config getCustomername() {
		return customername;
	}
	public void setCustomername(Customername_Config value) {
		this.customername = value;
	}
	
	public Partnername_Config getPartnername() {
		return partnername;
	}
	public void setPartnername(Partnername_Config value) {
		this.partnername = value;
	}
	
	public BigInteger getCustomerinfo_Height() {
		if (customerinfo_Height == null) {
			// An absent height yields a new BigInteger of 135 on each call. The field itself stays
			// null, so a later marshal still omits the attribute.
			return new BigInteger("135");
		} else {
			return customerinfo_Height;
		}
	}
	public void setCustomerinfo_Height(BigInteger value) {
		this.customerinfo_Height = value;
	}

	public BigInteger getCustomerinfo_Width() {
		if (customerinfo_Width == null) {
			// Same pattern, with 300 as the fallback width.
			return new BigInteger("300");
		} else {
			return customerinfo_Width;
		}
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
	
	public String getCustomerlogo() {
		return customerlogo;
	}
	public void setCustomerlogo(String value) {
		this.customerlogo = value;
	}

	public String getCustomerurl() {
		return customerurl;
	}
	public void setCustomerurl(String value) {
		this.customerurl = value;
	}
	
	public String getPartnerlogo() {
		return partnerlogo;
	}
	public void setPartnerlogo(String value) {
		this.partnerlogo = value;
	}

	public String getPartnerurl() {
		return partnerurl;
	}
	public void setPartnerurl(String value) {
		this.partnerurl = value;
	}

	public String getBackground() {
		return background;
	}
	public void setBackground(String value) {
		this.background = value;
	}
	
	public String getBanner_Image() {
		return banner_Image;
	}
	public void setBanner_Image(String value) {
		this.banner_Image = value;
	}

	public BigInteger getBanner_Width() {
		if (banner_Width == null) {
			// Falls back to 280 when banner_width is missing. For example, a banner given only
			// banner_height="50" reads as 280 wide and 50 high.
			return new BigInteger("280");
		} else {
			return banner_Width;
		}
	}
	public void setBanner_Width(BigInteger value) {
		this.banner_Width = value;
	}

	public BigInteger getBanner_Height() {
		if (banner_Height == null) {
			// Falls back to 35 when banner_height is missing.
			return new BigInteger("35");
		} else {
			return banner_Height;
		}
	}
	public void setBanner_Height(BigInteger value) {
		this.banner_Height = value;
	}	

	public boolean isExtended_Banner_Display() {
		// Absent means false, so extended banner display is off unless the attribute is set to
		// true.
		if (extended_Banner_Display == null) {
			return false;
		} else {
			return extended_Banner_Display.booleanValue();
		}
	}
	public void setExtended_Banner_Display(Boolean value) {
		this.extended_Banner_Display = value;
	}
	
	public String getCustomer_Banner_Url() {
		return customer_Banner_Url;
	}
	public void setCustomer_Banner_Url(String value) {
		this.customer_Banner_Url = value;
	}
	
	public Customer_Banner_Type_List getCustomer_Banner_Type() {
		if (customer_Banner_Type == null) {
			// An absent type falls back to the TOP___LEFT___VERTICAL constant; passing null to the
			// setter restores that fallback.
			return Customer_Banner_Type_List.TOP___LEFT___VERTICAL;
		} else {
			return customer_Banner_Type;
		}
	}
	public void setCustomer_Banner_Type(Customer_Banner_Type_List value) {
		this.customer_Banner_Type = value;
	}

	public String getStyle() {
		return style;
	}
	public void setStyle(String value) {
		this.style = value;
	}
	
	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}
}
