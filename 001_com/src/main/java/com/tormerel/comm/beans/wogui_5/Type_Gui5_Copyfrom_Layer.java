package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_copyfrom_layer", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Copyfrom_Layer extends AGui5Bean {

	@XmlAttribute(name = "selected")
	protected Boolean selected;

	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(final Boolean value) {
		this.selected = value;
	}
}
