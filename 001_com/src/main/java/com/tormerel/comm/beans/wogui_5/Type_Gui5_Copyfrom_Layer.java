package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_copyfrom_layer", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Copyfrom_Layer extends AGui5Bean {

	/**
	 * Boxed Boolean, so null means the attribute was absent. Unboxing null in a condition throws
	 * NullPointerException.
	 */
	@XmlAttribute(name = "selected")
	protected Boolean selected;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "value")
	protected String value;

	/**
	 * JavaBeans introspection accepts the is prefix only for primitive boolean, so bean tools do
	 * not see this as a getter.
	 */
	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(final Boolean value) {
		this.selected = value;
	}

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
}
