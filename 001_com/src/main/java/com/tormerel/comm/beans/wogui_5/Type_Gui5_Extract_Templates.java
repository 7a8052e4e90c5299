package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the field, not the getter. No setter exists, so changes go into the list that the
 * getter returns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_extract_templates", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"extract_templates"})
public class Type_Gui5_Extract_Templates extends Type_Gui5_Named_Bean {

	@XmlElement(name = "extract_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> extract_templates;

	// Never returns null: the list is created on first call. The returned list is live, so
	// additions are what get marshalled.
	public List<Object> getExtract_Templates() {
		if (extract_templates == null) {
			extract_templates = new ArrayList<Object>();
		}
		return extract_templates;
	}
}
