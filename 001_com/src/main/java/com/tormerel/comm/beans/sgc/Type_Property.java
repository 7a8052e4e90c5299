package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_property", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Property extends AJAXBBean {

	/**
	 * A single key and value pair of text. Either may be null, and nothing here keeps keys unique
	 * across properties.
	 */
	@XmlAttribute(name = "key")
	protected String key;
	@XmlAttribute(name = "value")
	protected String value;

	public String getKey() {
		return key;
	}

	public void setKey(final String value) {
		this.key = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
