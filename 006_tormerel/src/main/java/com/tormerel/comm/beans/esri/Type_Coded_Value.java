package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_coded_value", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Coded_Value extends AJAXBBean {

	/**
	 * Bound as a string, so codes such as 1 and 01 stay distinct and keep their written form.
	 */
	@XmlAttribute(name = "code")
	protected String code;
	@XmlAttribute(name = "name")
	protected String name;

	public String getCode() {
		return code;
	}

	public void setCode(final String value) {
		this.code = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}
}
