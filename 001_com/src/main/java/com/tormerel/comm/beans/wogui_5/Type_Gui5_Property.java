package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One name/value pair, where either part may be null. Type_Gui5_Qr's lookups never match an entry
 * whose name is null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_property", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Property extends AGui5Bean {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "value")
	protected String value;

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
