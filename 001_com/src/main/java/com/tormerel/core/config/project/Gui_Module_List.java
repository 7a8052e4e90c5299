/*
 * Lists the GUI modules a configuration can name, each bound to its display label in XML.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "gui_module_list")
@XmlEnum
public enum Gui_Module_List {

	@XmlEnumValue("Table Of Content")
	TABLE___OF___CONTENT("Table Of Content"), @XmlEnumValue("Queries")
	QUERIES("Queries"), @XmlEnumValue("Legend")
	LEGEND("Legend"), @XmlEnumValue("Layer Filter")
	LAYER___FILTER("Layer Filter"), @XmlEnumValue("Network Analysis")
	NETWORK___ANALYSIS("Network Analysis");
	private final String value;

	Gui_Module_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Only exact matches succeed: "Layer Filter" gives LAYER___FILTER, while "layer filter" or
	 * null throws IllegalArgumentException.
	 */
	public static Gui_Module_List fromValue(String v) {
		for (Gui_Module_List c : Gui_Module_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
