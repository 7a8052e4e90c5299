package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for the templates. It uses the same esri_print_templates element name as the nested
 * list in Type_Gui5_Esri_Print_Template.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_esri_print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"esri_print_templates"})
public class Type_Gui5_Esri_Print_Templates extends Type_Gui5_Named_Bean {

	@XmlElement(name = "esri_print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Esri_Print_Template> esri_print_templates;
	@XmlAttribute(name = "default_template")
	protected String default_template;

	public List<Type_Gui5_Esri_Print_Template> getEsri_Print_Templates() {
		if (esri_print_templates == null) {
			esri_print_templates = new ArrayList<Type_Gui5_Esri_Print_Template>();
		}
		return esri_print_templates;
	}

	// The accessors are named DefaultTemplate. With field access, only the field's annotation
	// shapes the XML.
	public String getDefaultTemplate() {
		return default_template;
	}

	public void setDefaultTemplate(final String value) {
		this.default_template = value;
	}
}
