package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the two elements. The attributes id_tool, name and description need no
 * place in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolgeoprocessing", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"inputFields", "outputAliasNames"})
public class Type_Gui5_Toolgeoprocessing extends Type_Gui5_Qr {

	@XmlAttribute(name = "id_tool")
	protected String id_tool;
	@XmlElement(name = "inputFields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Input_Field> inputFields;
	// Uses the same element type as inputFields, so both lists hold Type_Gui5_Input_Field entries.
	@XmlElement(name = "outputAliasNames", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Input_Field> outputAliasNames;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "description")
	protected String description;

	public String getId_Tool() {
		return id_tool;
	}

	public void setId_Tool(final String value) {
		this.id_tool = value;
	}

	// Both list getters create their list on first use and never return null. Fill them in place.
	public List<Type_Gui5_Input_Field> getInputFields() {
		if (inputFields == null) {
			inputFields = new ArrayList<Type_Gui5_Input_Field>();
		}
		return inputFields;
	}

	public List<Type_Gui5_Input_Field> getOutputAliasNames() {
		if (outputAliasNames == null) {
			outputAliasNames = new ArrayList<Type_Gui5_Input_Field>();
		}
		return outputAliasNames;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}
}
