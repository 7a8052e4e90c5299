/*
 * Key/value payload carrying an Integer in the content attribute; with field access, JAXB fills
 * the field without calling the setter.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_integer", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_Integer extends Type_Kv_Value {

	@XmlAttribute(name = "content")
	protected Integer content;

	/**
	 * May return null when the attribute was absent.
	 */
	public Integer getContent() {
		return content;
	}

	public void setContent(Integer content) {
		this.content = content;
	}

}
