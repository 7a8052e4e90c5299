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
@XmlType(name = "type_gui5_ribbon_section", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"tools"})
public class Type_Gui5_Ribbon_Section extends AGui5Bean {

	// Each tool is a repeated "tools" element in list order. An empty list writes nothing.
	@XmlElement(name = "tools", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Ribbon_Tool> tools;
	@XmlAttribute(name = "alias")
	protected String alias;

	// Never returns null, and there is no setter; callers add tools to the returned list.
	public List<Type_Gui5_Ribbon_Tool> getTools() {
		if (tools == null) {
			tools = new ArrayList<Type_Gui5_Ribbon_Tool>();
		}
		return tools;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String value) {
		this.alias = value;
	}
}
