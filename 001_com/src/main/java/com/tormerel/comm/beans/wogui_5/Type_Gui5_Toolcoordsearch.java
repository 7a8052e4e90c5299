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
@XmlType(name = "type_gui5_toolcoordsearch", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"projections", "named_beans"})
public class Type_Gui5_Toolcoordsearch extends AGui5Bean {

	@XmlElement(name = "projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Projection> projections;
	@XmlAttribute(name = "is_3d_enabled")
	protected Boolean is_3d_enabled;
	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;

	public List<Type_Gui5_Projection> getProjections() {
		if (projections == null) {
			projections = new ArrayList<Type_Gui5_Projection>();
		}
		return projections;
	}

	public Boolean isIs_3D_Enabled() {
		return is_3d_enabled;
	}

	public void setIs_3D_Enabled(final Boolean value) {
		this.is_3d_enabled = value;
	}

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}
}
