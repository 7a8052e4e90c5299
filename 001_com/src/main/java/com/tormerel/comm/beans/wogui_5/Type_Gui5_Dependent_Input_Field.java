package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_dependent_input_field", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Dependent_Input_Field extends AGui5Bean {

	/**
	 * The XML name keeps the underscore. With field access, the Id_Field accessor names do not
	 * affect the binding.
	 */
	@XmlAttribute(name = "id_field")
	protected String id_field;

	public String getId_Field() {
		return id_field;
	}

	public void setId_Field(final String value) {
		this.id_field = value;
	}
}
