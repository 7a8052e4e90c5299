package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only "quicktools" is listed in propOrder; properties of Type_Gui5_Named_Bean are written before
 * it, as base type content precedes derived content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_quicktools", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"quicktools"})
public class Type_Gui5_Quicktools extends Type_Gui5_Named_Bean {

	@XmlElement(name = "quicktools", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Quicktool> quicktools;

	// Never returns null. There is no setter, so callers add to the returned list.
	public List<Type_Gui5_Quicktool> getQuicktools() {
		if (quicktools == null) {
			quicktools = new ArrayList<Type_Gui5_Quicktool>();
		}
		return quicktools;
	}
}
