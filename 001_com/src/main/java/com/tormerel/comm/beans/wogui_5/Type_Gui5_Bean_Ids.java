package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_bean_ids", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"nbids"})
public class Type_Gui5_Bean_Ids extends Type_Gui5_Named_Bean {

	// Typed as Object, so entries of any type can be added. How each entry is written depends on
	// its runtime class.
	@XmlElement(name = "nbids", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> nbids;

	public List<Object> getNbids() {
		if (nbids == null) {
			nbids = new ArrayList<Object>();
		}
		return nbids;
	}
}
