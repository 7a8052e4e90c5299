package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_header_field_extapp", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Result_Header_Field_Extapp extends AGui5Bean {

	@XmlAttribute(name = "display_mode")
	protected Integer display_mode;

	public Integer getDisplay_Mode() {
		return display_mode;
	}

	public void setDisplay_Mode(final Integer value) {
		this.display_mode = value;
	}
}
