package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kv_Value;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Field_Info extends AJAXBBean {

	/**
	 * nullable and editable are boxed, so isNullable() and isEditable() return null when the
	 * attribute is absent. Treat that apart from false.
	 */
	@XmlAttribute(name = "nullable")
	protected Boolean nullable;
	@XmlAttribute(name = "editable")
	protected Boolean editable;
	@XmlAttribute(name = "field_name")
	protected String field_name;
	/**
	 * Written as a child element, while the other three are attributes. Null when no default is
	 * sent.
	 */
	@XmlElement(name = "default_value", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Kv_Value default_value;

	public Boolean isNullable() {
		return nullable;
	}

	public void setNullable(final Boolean value) {
		this.nullable = value;
	}

	public Boolean isEditable() {
		return editable;
	}

	public void setEditable(final Boolean value) {
		this.editable = value;
	}

	public String getField_Name() {
		return field_name;
	}

	public void setField_Name(final String value) {
		this.field_name = value;
	}

	public Type_Kv_Value getDefault_Value() {
		return default_value;
	}

	public void setDefault_Value(final Type_Kv_Value value) {
		this.default_value = value;
	}
}
