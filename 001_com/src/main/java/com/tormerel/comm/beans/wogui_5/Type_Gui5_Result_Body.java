package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_body", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"records"})
public class Type_Gui5_Result_Body extends AGui5Bean {

	// Declared as Object, so this declaration does not fix the class of the entries; readers must
	// check each entry's type before casting.
	@XmlElement(name = "records", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> records;

	// Creates the list on first read, so an absent element and an empty list look the same to
	// callers.
	public List<Object> getRecords() {
		if (records == null) {
			records = new ArrayList<Object>();
		}
		return records;
	}
}
