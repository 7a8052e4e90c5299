package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type usable as a root element. Every value is an attribute, and a null field is
 * omitted on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DYNAMIC_ELEMENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class DYNAMIC_ELEMENT extends AJAXBBean {

	/**
	 * Getters use mixed case such as getId_Dynamic_Element. This has no effect on the XML, because
	 * field access binds the fields and their annotations.
	 */
	@XmlAttribute(name = "id_dynamic_element")
	protected String id_dynamic_element;
	/**
	 * Pixel sizes are Longs with no range check, so zero or negative values pass through
	 * unchanged.
	 */
	@XmlAttribute(name = "height_pix")
	protected Long height_pix;
	/**
	 * Written and read through Element_Type's XmlEnumValue strings, string or image.
	 */
	@XmlAttribute(name = "type")
	protected Element_Type type;
	@XmlAttribute(name = "width_pix")
	protected Long width_pix;
	@XmlAttribute(name = "default_value")
	protected String default_value;
	@XmlAttribute(name = "size")
	protected Long size;

	public String getId_Dynamic_Element() {
		return id_dynamic_element;
	}

	public void setId_Dynamic_Element(final String value) {
		this.id_dynamic_element = value;
	}

	public Long getHeight_Pix() {
		return height_pix;
	}

	public void setHeight_Pix(final Long value) {
		this.height_pix = value;
	}

	public Element_Type getType() {
		return type;
	}

	public void setType(final Element_Type value) {
		this.type = value;
	}

	public Long getWidth_Pix() {
		return width_pix;
	}

	public void setWidth_Pix(final Long value) {
		this.width_pix = value;
	}

	public String getDefault_Value() {
		return default_value;
	}

	public void setDefault_Value(final String value) {
		this.default_value = value;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(final Long value) {
		this.size = value;
	}
}
