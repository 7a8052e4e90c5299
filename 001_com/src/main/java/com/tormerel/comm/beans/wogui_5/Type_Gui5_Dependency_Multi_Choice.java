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
@XmlType(name = "type_gui5_dependency_multi_choice", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"dependencies"})
public class Type_Gui5_Dependency_Multi_Choice extends AGui5Bean {

	@XmlAttribute(name = "label")
	protected String label;
	@XmlElement(name = "dependencies", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Dependent_Input_Field> dependencies;
	@XmlAttribute(name = "value")
	protected String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public List<Type_Gui5_Dependent_Input_Field> getDependencies() {
		if (dependencies == null) {
			dependencies = new ArrayList<Type_Gui5_Dependent_Input_Field>();
		}
		return dependencies;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
