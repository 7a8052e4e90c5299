package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tooledit", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"projections"})
public class Type_Gui5_Tooledit extends Type_Gui5_Qr {

	// Same element name and type as in the coordinate-search tool. The getter creates the list on
	// first use and never returns null.
	@XmlElement(name = "projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Projection> projections;

	public List<Type_Gui5_Projection> getProjections() {
		if (projections == null) {
			projections = new ArrayList<Type_Gui5_Projection>();
		}
		return projections;
	}
}
