package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container whose list is typed Object rather than Type_Gui5_Nettrace_Definition, so each item
 * must be type-checked before casting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_nettrace_definitions", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"nettrace_definitions"})
public class Type_Gui5_Nettrace_Definitions extends Type_Gui5_Named_Bean {

	@XmlElement(name = "nettrace_definitions", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> nettrace_definitions;

	// Never null; returns the live list, which JAXB fills through the field.
	public List<Object> getNettrace_Definitions() {
		if (nettrace_definitions == null) {
			nettrace_definitions = new ArrayList<Object>();
		}
		return nettrace_definitions;
	}
}
