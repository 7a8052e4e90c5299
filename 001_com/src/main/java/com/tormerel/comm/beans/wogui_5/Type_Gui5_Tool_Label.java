package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_label", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Tool_Label extends Type_Gui5_Qr {

	@XmlAttribute(name = "standard_layer_id")
	protected String standard_layer_id;

	public String getStandard_Layer_Id() {
		return standard_layer_id;
	}

	public void setStandard_Layer_Id(final String value) {
		this.standard_layer_id = value;
	}
}
