package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_geonis_network_definitions", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"network_definitions"})
public class Type_Gui5_Geonis_Network_Definitions extends Type_Gui5_Named_Bean {

	// Declared as Object, so the entry type is not fixed by this class. Readers must check each
	// entry's runtime type.
	@XmlElement(name = "network_definitions", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> network_definitions;

	// Never null. Entries are added through the returned live list.
	public List<Object> getNetwork_Definitions() {
		if (network_definitions == null) {
			network_definitions = new ArrayList<Object>();
		}
		return network_definitions;
	}
}
