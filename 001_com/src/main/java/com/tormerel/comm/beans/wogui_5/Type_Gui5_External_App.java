package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_external_app", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"display"})
public class Type_Gui5_External_App extends Type_Gui5_Named_Bean {

	@XmlElement(name = "display", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_External_App_Display display;

	public Type_Gui5_External_App_Display getDisplay() {
		return display;
	}

	public void setDisplay(final Type_Gui5_External_App_Display value) {
		this.display = value;
	}
}
