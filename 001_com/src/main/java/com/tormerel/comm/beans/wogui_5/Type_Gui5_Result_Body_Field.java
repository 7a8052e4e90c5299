package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.xml.AnyElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_body_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"anies"})
public class Type_Gui5_Result_Body_Field extends AGui5Bean {

	// Bound with @XmlElement, not @XmlAnyElement, so each entry is written as an "anies" element
	// in the schema namespace, not as free wildcard content.
	@XmlElement(name = "anies", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<AnyElement> anies;

	public List<AnyElement> getAnies() {
		if (anies == null) {
			anies = new ArrayList<AnyElement>();
		}
		return anies;
	}
}
