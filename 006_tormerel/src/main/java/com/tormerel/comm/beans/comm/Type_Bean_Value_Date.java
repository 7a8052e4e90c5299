/*
 * Date-kind key/value payload stored as a Long in the content attribute; the class applies no
 * conversion or unit, and a null value leaves the attribute out when marshalled.
 */
package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_date", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
public class Type_Bean_Value_Date extends Type_Kv_Value {

	@XmlAttribute(name = "content")
	protected Long content;

	public Long getContent() {
		return content;
	}

	public void setContent(Long content) {
		this.content = content;
	}
}
