package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the field declared here. JAXB writes the elements inherited from
 * Type_Gui5_Multi_Choice before it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_dependency_multi_choice", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"dependencies"})
public class Type_Gui5_Dependency_Multi_Choice extends Type_Gui5_Multi_Choice {

	@XmlElement(name = "dependencies", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Dependent_Input_Field> dependencies;

	// The list is created on first access and returned live. There is no setter, so entries are
	// added through this list.
	public List<Type_Gui5_Dependent_Input_Field> getDependencies() {
		if (dependencies == null) {
			dependencies = new ArrayList<Type_Gui5_Dependent_Input_Field>();
		}
		return dependencies;
	}
}
