/*
 * Key/value payload standing for a null value, with a string content attribute that the schema
 * marks as required.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_null", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_Null extends Type_Kv_Value {

	@XmlAttribute(name = "content", required = true)
	protected String content;

	/**
	 * Substitutes the text <NULL> only for Java callers: JAXB reads the field, so an unset content
	 * is still omitted from the marshalled XML.
	 */
	public String getContent() {
		if (this.content == null) {
			return "<NULL>";
		}
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
