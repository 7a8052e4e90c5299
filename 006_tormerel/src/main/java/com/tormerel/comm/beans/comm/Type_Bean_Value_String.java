package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_string", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_String extends Type_Kv_Value {

	/**
	 * An attribute, not element text: a null content leaves the attribute out instead of writing
	 * an empty one.
	 */
	@XmlAttribute(name = "content")
	protected String content;

	public String getContent() {
		return content;
	}

	public void setContent(final String value) {
		this.content = value;
	}
}
