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
@XmlType(name = "type_gui5_toolprint_syn", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"formats", "named_beans", "projections"})
public class Type_Gui5_Toolprint_Syn extends AGui5Bean {

	@XmlElement(name = "formats", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> formats;
	@XmlAttribute(name = "is_rotation_enabled")
	protected Boolean is_rotation_enabled;
	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;
	@XmlElement(name = "projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Projection> projections;

	public List<Type_Gui5_Choice> getFormats() {
		if (formats == null) {
			formats = new ArrayList<Type_Gui5_Choice>();
		}
		return formats;
	}

	public Boolean isIs_Rotation_Enabled() {
		return is_rotation_enabled;
	}

	public void setIs_Rotation_Enabled(final Boolean value) {
		this.is_rotation_enabled = value;
	}

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}

	public List<Type_Gui5_Projection> getProjections() {
		if (projections == null) {
			projections = new ArrayList<Type_Gui5_Projection>();
		}
		return projections;
	}
}
