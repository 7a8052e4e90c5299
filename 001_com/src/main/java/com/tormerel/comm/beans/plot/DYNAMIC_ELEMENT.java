package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"type"})
@XmlRootElement(name = "DYNAMIC_ELEMENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class DYNAMIC_ELEMENT extends AJAXBBean {

	@XmlAttribute(name = "id_dynamic_element")
	protected String id_dynamic_element;
	@XmlAttribute(name = "height_pix")
	protected String height_pix;
	@XmlElement(name = "type", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected Type_Type type;
	@XmlAttribute(name = "width_pix")
	protected String width_pix;
	@XmlAttribute(name = "default_value")
	protected String default_value;
	@XmlAttribute(name = "size")
	protected String size;

	public String getId_Dynamic_Element() {
		return id_dynamic_element;
	}

	public void setId_Dynamic_Element(final String value) {
		this.id_dynamic_element = value;
	}

	public String getHeight_Pix() {
		return height_pix;
	}

	public void setHeight_Pix(final String value) {
		this.height_pix = value;
	}

	public Type_Type getType() {
		return type;
	}

	public void setType(final Type_Type value) {
		this.type = value;
	}

	public String getWidth_Pix() {
		return width_pix;
	}

	public void setWidth_Pix(final String value) {
		this.width_pix = value;
	}

	public String getDefault_Value() {
		return default_value;
	}

	public void setDefault_Value(final String value) {
		this.default_value = value;
	}

	public String getSize() {
		return size;
	}

	public void setSize(final String value) {
		this.size = value;
	}
}
