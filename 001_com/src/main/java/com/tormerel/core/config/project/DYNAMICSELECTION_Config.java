package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds this element through its fields, not its accessors, so the defaults in the getters
 * below never reach the stored state. An absent attribute stays null and is written back out as
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DYNAMICSELECTION")
public class DYNAMICSELECTION_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * Null means the attribute was absent. Callers should read it through getDynseltype(), which
	 * turns null into SINGLE.
	 */
	@XmlAttribute(name = "dynseltype")
	protected Dynamic_Selections_List dynseltype;

	@XmlAttribute(name = "selimageurl_single")
	protected String selimageurl_Single;

	@XmlAttribute(name = "offset_single_x_px")
	protected BigInteger offset_Single_X_Px;

	@XmlAttribute(name = "offset_single_y_px")
	protected BigInteger offset_Single_Y_Px;

	@XmlAttribute(name = "selimageurl_multiple")
	protected String selimageurl_Multiple;

	@XmlAttribute(name = "offset_multiple_x_px")
	protected BigInteger offset_Multiple_X_Px;

	@XmlAttribute(name = "offset_multiple_y_px")
	protected BigInteger offset_Multiple_Y_Px;

	@XmlAttribute(name = "selimageurl_flex")
	protected String selimageurl_Flex;

	@XmlAttribute(name = "offset_flex_x_px")
	protected BigInteger offset_Flex_X_Px;

	@XmlAttribute(name = "offset_flex_y_px")
	protected BigInteger offset_Flex_Y_Px;

	@XmlAttribute(name = "print_dynselection")
	protected Boolean print_Dynselection;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";

	/**
	 * This attribute has no default. It stays null until it is set or read from the document.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the dynseltype property.
	 * 
	 * @return
	 *         possible object is {@link Dynamic_Selections_List }
	 * 
	 */
	public Dynamic_Selections_List getDynseltype() {
		// An absent dynseltype is treated as SINGLE, so callers never see null from this getter.
		if (dynseltype == null) {
			return Dynamic_Selections_List.SINGLE;
		} else {
			return dynseltype;
		}
	}

	/**
	 * Sets the value of the dynseltype property.
	 * 
	 * @param value
	 *            allowed object is {@link Dynamic_Selections_List }
	 * 
	 */
	public void setDynseltype(Dynamic_Selections_List value) {
		this.dynseltype = value;
	}

	/**
	 * Gets the value of the selimageurlSingle property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSelimageurl_Single() {
		// Without a configured image, the single-selection marker falls back to this relative
		// path.
		if (selimageurl_Single == null) {
			return "pub/images/dynsel_redcircle.gif";
		} else {
			return selimageurl_Single;
		}
	}

	/**
	 * Sets the value of the selimageurlSingle property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSelimageurl_Single(String value) {
		this.selimageurl_Single = value;
	}

	/**
	 * Gets the value of the offsetSingleXPx property.
	 * 
	 * @return
	 *         possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getOffset_Single_X_Px() {
		// The offsets are nonnegative whole pixels with no enforced range, so BigInteger holds any
		// parsed value. The single-selection default is 16 in each direction.
		if (offset_Single_X_Px == null) {
			// A new instance is built on each call, so callers can never share or alter a default
			// object.
			return new BigInteger("16");
		} else {
			return offset_Single_X_Px;
		}
	}

	/**
	 * Sets the value of the offsetSingleXPx property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setOffset_Single_X_Px(BigInteger value) {
		this.offset_Single_X_Px = value;
	}

	/**
	 * Gets the value of the offsetSingleYPx property.
	 * 
	 * @return
	 *         possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getOffset_Single_Y_Px() {
		if (offset_Single_Y_Px == null) {
			return new BigInteger("16");
		} else {
			return offset_Single_Y_Px;
		}
	}

	/**
	 * Sets the value of the offsetSingleYPx property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setOffset_Single_Y_Px(BigInteger value) {
		this.offset_Single_Y_Px = value;
	}

	/**
	 * Gets the value of the selimageurlMultiple property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSelimageurl_Multiple() {
		// The multiple-selection marker uses its own default image, separate from the single one.
		if (selimageurl_Multiple == null) {
			return "pub/images/dynsel_redcircle_small.gif";
		} else {
			return selimageurl_Multiple;
		}
	}

	/**
	 * Sets the value of the selimageurlMultiple property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSelimageurl_Multiple(String value) {
		this.selimageurl_Multiple = value;
	}

	/**
	 * Gets the value of the offsetMultipleXPx property.
	 * 
	 * @return
	 *         possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getOffset_Multiple_X_Px() {
		// The multiple-selection default offset is 8 pixels in each direction, half of the single
		// default of 16.
		if (offset_Multiple_X_Px == null) {
			return new BigInteger("8");
		} else {
			return offset_Multiple_X_Px;
		}
	}

	/**
	 * Sets the value of the offsetMultipleXPx property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setOffset_Multiple_X_Px(BigInteger value) {
		this.offset_Multiple_X_Px = value;
	}

	/**
	 * Gets the value of the offsetMultipleYPx property.
	 * 
	 * @return
	 *         possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getOffset_Multiple_Y_Px() {
		if (offset_Multiple_Y_Px == null) {
			return new BigInteger("8");
		} else {
			return offset_Multiple_Y_Px;
		}
	}

	/**
	 * Sets the value of the offsetMultipleYPx property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setOffset_Multiple_Y_Px(BigInteger value) {
		this.offset_Multiple_Y_Px = value;
	}

	/**
	 * Gets the value of the selimageurlFlex property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSelimageurl_Flex() {
		// The flex image default is a relative path, like the other image defaults.
		if (selimageurl_Flex == null) {
			return "client_flex/bin-release/com/tormerel/webofficeflex/assets/images/i_identify.png";
		} else {
			return selimageurl_Flex;
		}
	}

	/**
	 * Sets the value of the selimageurlFlex property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSelimageurl_Flex(String value) {
		this.selimageurl_Flex = value;
	}

	/**
	 * Gets the value of the offsetFlexXPx property.
	 * 
	 * @return
	 *         possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getOffset_Flex_X_Px() {
		// The flex default offset is 19 pixels in each direction.
		if (offset_Flex_X_Px == null) {
			return new BigInteger("19");
		} else {
			return offset_Flex_X_Px;
		}
	}

	/**
	 * Sets the value of the offsetFlexXPx property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setOffset_Flex_X_Px(BigInteger value) {
		this.offset_Flex_X_Px = value;
	}

	/**
	 * Gets the value of the offsetFlexYPx property.
	 * 
	 * @return
	 *         possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getOffset_Flex_Y_Px() {
		if (offset_Flex_Y_Px == null) {
			return new BigInteger("19");
		} else {
			return offset_Flex_Y_Px;
		}
	}

	/**
	 * Sets the value of the offsetFlexYPx property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setOffset_Flex_Y_Px(BigInteger value) {
		this.offset_Flex_Y_Px = value;
	}

	/**
	 * Gets the value of the printDynselection property.
	 * 
	 * @return
	 *         possible object is {@link Boolean }
	 * 
	 */
	public boolean isPrint_Dynselection() {
		// Unboxing a null Boolean would throw, so an absent attribute is mapped to false here.
		if (print_Dynselection == null) {
			return false;
		} else {
			return print_Dynselection;
		}
	}

	/**
	 * Sets the value of the printDynselection property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setPrint_Dynselection(Boolean value) {
		this.print_Dynselection = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return
	 *         possible object is {@link Long }
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
