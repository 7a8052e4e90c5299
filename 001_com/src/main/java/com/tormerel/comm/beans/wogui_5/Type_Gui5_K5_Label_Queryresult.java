package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A value and label pair, both unqualified attributes, each null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_k5_label_queryresult", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_K5_Label_Queryresult extends AGui5Bean {

	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;

	public String getValue() {
		return value;
	}

	/**
	 * The parameter shadows the field of the same name. The this. prefix is what makes the
	 * assignment reach the field.
	 */
	public void setValue(final String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}
}
