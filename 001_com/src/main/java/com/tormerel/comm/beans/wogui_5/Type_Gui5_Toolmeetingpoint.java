package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolmeetingpoint", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"symbols"})
public class Type_Gui5_Toolmeetingpoint extends Type_Gui5_Qr {

	@XmlElement(name = "symbols", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Symbol> symbols;

	// Never returns null: an absent element gives an empty list, created once and kept. There is
	// no setter, so callers add symbols through this live list.
	public List<Type_Gui5_Symbol> getSymbols() {
		if (symbols == null) {
			symbols = new ArrayList<Type_Gui5_Symbol>();
		}
		return symbols;
	}
}
