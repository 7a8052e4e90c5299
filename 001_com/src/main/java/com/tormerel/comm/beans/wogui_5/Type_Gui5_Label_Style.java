package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_label_style", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Label_Style extends AGui5Bean {

	@XmlAttribute(name = "text_size")
	protected Integer text_size;

	public Integer getText_Size() {
		return text_size;
	}

	public void setText_Size(final Integer value) {
		this.text_size = value;
	}
}
