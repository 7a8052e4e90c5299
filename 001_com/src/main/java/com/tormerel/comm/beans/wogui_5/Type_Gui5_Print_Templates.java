package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Top-level named container of print templates, with the default choice held in a separate
 * attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"print_templates"})
public class Type_Gui5_Print_Templates extends Type_Gui5_Named_Bean {

	@XmlElement(name = "print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Print_Template> print_templates;
	// Nothing here ties this to the value of any template in print_templates.
	@XmlAttribute(name = "default_template_value")
	protected String default_template_value;

	// Never null; returns the live list.
	public List<Type_Gui5_Print_Template> getPrint_Templates() {
		if (print_templates == null) {
			print_templates = new ArrayList<Type_Gui5_Print_Template>();
		}
		return print_templates;
	}

	public String getDefault_Template_Value() {
		return default_template_value;
	}

	public void setDefault_Template_Value(final String value) {
		this.default_template_value = value;
	}
}
