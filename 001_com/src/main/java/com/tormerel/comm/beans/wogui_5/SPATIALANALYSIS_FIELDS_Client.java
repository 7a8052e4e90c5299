package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spatialanalysis_fields_client", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"inputFields"})
public class SPATIALANALYSIS_FIELDS_Client extends AGui5Bean {

	// The element is qualified with the wogui_5 namespace, so an unqualified inputFields element
	// does not bind. There is no setter; fill the list through getInputFields.
	@XmlElement(name = "inputFields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Input_Field> inputFields;

	public List<Type_Gui5_Input_Field> getInputFields() {
		if (inputFields == null) {
			inputFields = new ArrayList<Type_Gui5_Input_Field>();
		}
		return inputFields;
	}
}
