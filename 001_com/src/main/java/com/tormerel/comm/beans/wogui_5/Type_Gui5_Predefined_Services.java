package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Named container of Type_Gui5_Choice_Service entries, written as repeated services elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_predefined_services", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"services"})
public class Type_Gui5_Predefined_Services extends Type_Gui5_Named_Bean {

	@XmlElement(name = "services", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice_Service> services;

	// Never returns null. There is no setter, so callers fill the live list.
	public List<Type_Gui5_Choice_Service> getServices() {
		if (services == null) {
			services = new ArrayList<Type_Gui5_Choice_Service>();
		}
		return services;
	}
}
