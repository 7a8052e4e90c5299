package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolrasterinfo", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"layers"})
public class Type_Gui5_Toolrasterinfo extends Type_Gui5_Qr {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> layers;

	// Never null: an absent layers element gives an empty list, created once and kept, so changes
	// made to it are marshalled.
	public List<Type_Gui5_Choice> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Gui5_Choice>();
		}
		return layers;
	}
}
