package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four members are attributes, so each holds at most one string and is null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_geonis_network_definition", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Geonis_Network_Definition extends AGui5Bean {

	@XmlAttribute(name = "starttable_name")
	protected String starttable_name;
	@XmlAttribute(name = "barriertable_name")
	protected String barriertable_name;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "value")
	protected String value;

	public String getStarttable_Name() {
		return starttable_name;
	}

	public void setStarttable_Name(final String value) {
		this.starttable_name = value;
	}

	public String getBarriertable_Name() {
		return barriertable_name;
	}

	public void setBarriertable_Name(final String value) {
		this.barriertable_name = value;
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

	/**
	 * The parameter shares the field's name. Without the this. prefix, the assignment would only
	 * reassign the parameter.
	 */
	public void setValue(final String value) {
		this.value = value;
	}
}
