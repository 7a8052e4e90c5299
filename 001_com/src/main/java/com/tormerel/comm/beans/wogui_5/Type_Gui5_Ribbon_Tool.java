package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_ribbon_tool", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Ribbon_Tool extends AGui5Bean {

	@XmlAttribute(name = "show_in_toolbar")
	protected Boolean show_in_toolbar;
	@XmlAttribute(name = "type_tool")
	protected String type_tool;

	public Boolean isShow_In_Toolbar() {
		return show_in_toolbar;
	}

	public void setShow_In_Toolbar(final Boolean value) {
		this.show_in_toolbar = value;
	}

	public String getType_Tool() {
		return type_tool;
	}

	public void setType_Tool(final String value) {
		this.type_tool = value;
	}
}
