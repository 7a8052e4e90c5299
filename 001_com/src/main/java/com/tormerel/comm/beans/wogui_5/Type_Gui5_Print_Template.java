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
@XmlType(name = "type_gui5_print_template", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"print_templates", "print_series", "print_index", "print_fields"})
public class Type_Gui5_Print_Template extends AGui5Bean {

	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlElement(name = "print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Print_Template> print_templates;
	@XmlElement(name = "print_series", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Print_Multipage print_series;
	@XmlElement(name = "print_index", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Print_Multipage print_index;
	@XmlElement(name = "print_fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Print_Field> print_fields;

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public List<Type_Gui5_Print_Template> getPrint_Templates() {
		if (print_templates == null) {
			print_templates = new ArrayList<Type_Gui5_Print_Template>();
		}
		return print_templates;
	}

	public Type_Gui5_Print_Multipage getPrint_Series() {
		return print_series;
	}

	public void setPrint_Series(final Type_Gui5_Print_Multipage value) {
		this.print_series = value;
	}

	public Type_Gui5_Print_Multipage getPrint_Index() {
		return print_index;
	}

	public void setPrint_Index(final Type_Gui5_Print_Multipage value) {
		this.print_index = value;
	}

	public List<Type_Gui5_Print_Field> getPrint_Fields() {
		if (print_fields == null) {
			print_fields = new ArrayList<Type_Gui5_Print_Field>();
		}
		return print_fields;
	}
}
