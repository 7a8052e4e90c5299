package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder covers only this class. Properties of Type_Gui5_Qr precede "ribbons" in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_ribbons", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"ribbons"})
public class Type_Gui5_Ribbons extends Type_Gui5_Qr {

	@XmlElement(name = "ribbons", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Ribbon_Main> ribbons;

	public List<Type_Gui5_Ribbon_Main> getRibbons() {
		if (ribbons == null) {
			ribbons = new ArrayList<Type_Gui5_Ribbon_Main>();
		}
		return ribbons;
	}
}
