package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_select", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"options"})
public class Type_Gui5_Select extends AGui5Bean {

	@XmlElement(name = "options", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> options;

	// Never returns null, and there is no setter; an absent "options" element yields an empty list
	// here.
	public List<Type_Gui5_Choice> getOptions() {
		if (options == null) {
			options = new ArrayList<Type_Gui5_Choice>();
		}
		return options;
	}
}
