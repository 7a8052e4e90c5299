/*
 * One key/value entry: a required key attribute plus a required value element whose concrete
 * Type_Kv_Value subclass decides the payload type. Example: key "count" with a
 * Type_Bean_Value_Integer whose content is 3.
 */
package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_kv", namespace = "http://www.tormerel.com/schemas/ags_rest_common", propOrder = {"value"})
public class Type_Kv extends AJAXBBean {

	// Polymorphic; marshalling writes xsi:type so unmarshalling can rebuild the same subclass.
	@XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_common", required = true)
	protected Type_Kv_Value value;

	@XmlAttribute(name = "key", required = true)
	protected String key;

	public Type_Kv_Value getValue() {
		return value;
	}

	public void setValue(Type_Kv_Value value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String value) {
		key = value;
	}
}
