package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A field group is itself a Type_Gui5_Input_Field, so groups can nest in another group's fields.
 * propOrder names only fields because mincount is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_array_of_field_groups", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"fields"})
public class Type_Gui5_Array_Of_Field_Groups extends Type_Gui5_Input_Field {

	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Input_Field> fields;
	// Null when the attribute is absent. Nothing here checks it against the size of fields.
	@XmlAttribute(name = "mincount")
	protected Integer mincount;

	public List<Type_Gui5_Input_Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Type_Gui5_Input_Field>();
		}
		return fields;
	}

	public Integer getMinCount() {
		return mincount;
	}

	public void setMinCount(final Integer value) {
		this.mincount = value;
	}
}
