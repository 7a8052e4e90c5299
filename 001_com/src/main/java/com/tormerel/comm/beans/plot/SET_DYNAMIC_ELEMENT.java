package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SET_DYNAMIC_ELEMENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class SET_DYNAMIC_ELEMENT extends AJAXBBean {

	@XmlAttribute(name = "id_dynamic_element")
	protected String id_dynamic_element;
	/**
	 * The value stays text whatever type says; nothing in this bean converts it.
	 */
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "type")
	protected Element_Type type;

	public String getId_Dynamic_Element() {
		return id_dynamic_element;
	}

	public void setId_Dynamic_Element(final String value) {
		this.id_dynamic_element = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The parameter shares the field's name, so this. is needed. A bare assignment would leave the
	 * field unchanged.
	 */
	public void setValue(final String value) {
		this.value = value;
	}

	public Element_Type getType() {
		return type;
	}

	public void setType(final Element_Type value) {
		this.type = value;
	}
}
