/*
 * Key/value payload holding a Boolean, written as the content attribute; a null field leaves the
 * attribute out of the marshalled XML.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_boolean", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_Boolean extends Type_Kv_Value {

	@XmlAttribute(name = "content")
	protected Boolean content;

	/**
	 * Boxed result, so callers must handle null before unboxing.
	 */
	public Boolean isContent() {
		return content;
	}

	public void setContent(Boolean content) {
		this.content = content;
	}
}
