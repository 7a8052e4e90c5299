package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_esri_print_dynamic_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"value_displaies"})
public class Type_Gui5_Esri_Print_Dynamic_Field extends AGui5Bean {

	// A list of Strings, so each entry is written as its own value_displaies element, in list
	// order.
	@XmlElement(name = "value_displaies", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<String> value_displaies;
	@XmlAttribute(name = "is_readonly")
	protected Boolean is_readonly;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "value")
	protected String value;

	public List<String> getValue_Displaies() {
		if (value_displaies == null) {
			value_displaies = new ArrayList<String>();
		}
		return value_displaies;
	}

	// Returns the same field as getIs_Readonly.
	public Boolean isIs_Readonly() {
		return is_readonly;
	}

	// The get form is the one JavaBeans introspection recognizes for a Boolean wrapper.
	public Boolean getIs_Readonly() {
		return is_readonly;
	}

	public void setIs_Readonly(Boolean value) {
		this.is_readonly = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
