package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_esri_print_dynamic_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"value_displaies"})
public class Type_Gui5_Esri_Print_Dynamic_Field extends AGui5Bean {

	@XmlElement(name = "value_displaies", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<String> value_displaies;

	public List<String> getValue_Displaies() {
		if (value_displaies == null) {
			value_displaies = new ArrayList<String>();
		}
		return value_displaies;
	}
}
