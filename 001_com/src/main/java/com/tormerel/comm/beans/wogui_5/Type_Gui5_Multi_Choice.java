package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ Type_Gui5_Dependency_Multi_Choice.class })
@XmlType(name = "type_gui5_multi_choice", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Multi_Choice extends AGui5Bean {

	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "checked")
	protected Boolean checked;

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	// Returns Boolean, not boolean: null when checked is absent, and unboxing that in a condition
	// throws NullPointerException.
	public Boolean isChecked() {
		return checked;
	}

	public void setChecked(final Boolean value) {
		this.checked = value;
	}
}
