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
@XmlType(name = "type_gui5_toolgeoprocessing", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"inputFields", "outputAliasNames", "named_beans"})
public class Type_Gui5_Toolgeoprocessing extends AGui5Bean {

	@XmlAttribute(name = "id_tool")
	protected String id_tool;
	@XmlElement(name = "inputFields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Input_Field> inputFields;
	@XmlElement(name = "outputAliasNames", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Input_Field> outputAliasNames;
	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;

	public String getId_Tool() {
		return id_tool;
	}

	public void setId_Tool(final String value) {
		this.id_tool = value;
	}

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

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}
}
