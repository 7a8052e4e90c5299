/*
 * Key/value payload carrying a Double in the content attribute, read and written by JAXB directly
 * through the field; null leaves the attribute out.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_double", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_Double extends Type_Kv_Value {

	@XmlAttribute(name = "content")
	protected Double content;

	/**
	 * Returns the boxed value, so null reaches callers unchanged.
	 */
	public Double getContent() {
		return content;
	}

	public void setContent(Double content) {
		this.content = content;
	}
}
