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
@XmlType(name = "type_gui5_toolidentify", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"named_beans"})
public class Type_Gui5_Toolidentify extends AGui5Bean {

	@XmlAttribute(name = "is_multilayerdialog_enabled")
	protected Boolean is_multilayerdialog_enabled;
	@XmlAttribute(name = "is_show_multilayer_entry")
	protected Boolean is_show_multilayer_entry;
	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;

	public Boolean isIs_Multilayerdialog_Enabled() {
		return is_multilayerdialog_enabled;
	}

	public void setIs_Multilayerdialog_Enabled(final Boolean value) {
		this.is_multilayerdialog_enabled = value;
	}

	public Boolean isIs_Show_Multilayer_Entry() {
		return is_show_multilayer_entry;
	}

	public void setIs_Show_Multilayer_Entry(final Boolean value) {
		this.is_show_multilayer_entry = value;
	}

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}
}
