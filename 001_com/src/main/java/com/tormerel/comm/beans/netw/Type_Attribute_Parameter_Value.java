package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three values are attributes of one element. A null field is left out of the output rather
 * than written empty, and value stays a String even when it holds a number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_attribute_parameter_value", namespace = "http://www.tormerel.com/schemas/netw")
public class Type_Attribute_Parameter_Value extends AJAXBBean {

	@XmlAttribute(name = "attributeName")
	protected String attributeName;
	@XmlAttribute(name = "parameterName")
	protected String parameterName;
	@XmlAttribute(name = "value")
	protected String value;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(final String value) {
		this.attributeName = value;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(final String value) {
		this.parameterName = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
