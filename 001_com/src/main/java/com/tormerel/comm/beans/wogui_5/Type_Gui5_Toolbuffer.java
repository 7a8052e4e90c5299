package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolbuffer", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"named_beans"})
public class Type_Gui5_Toolbuffer extends AGui5Bean {

	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;
	@XmlAttribute(name = "selected_layer_id")
	protected String selected_layer_id;

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}

	public String getSelected_Layer_Id() {
		return selected_layer_id;
	}

	public void setSelected_Layer_Id(final String value) {
		this.selected_layer_id = value;
	}
}
