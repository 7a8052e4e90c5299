package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_layer_with_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Layer_With_Templates extends AGui5Bean {

	/**
	 * Null when absent. isSelected returns the wrapper, so callers must handle null before
	 * unboxing.
	 */
	@XmlAttribute(name = "selected")
	protected Boolean selected;
	/**
	 * No range check, so values such as -90 or 450 are stored exactly as given.
	 */
	@XmlAttribute(name = "default_rotation")
	protected Integer default_rotation;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;

	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(final Boolean value) {
		this.selected = value;
	}

	public Integer getDefault_Rotation() {
		return default_rotation;
	}

	public void setDefault_Rotation(final Integer value) {
		this.default_rotation = value;
	}

	public String getValue() {
		return value;
	}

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
