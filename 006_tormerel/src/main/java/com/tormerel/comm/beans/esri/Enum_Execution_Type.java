/*
 * Binds the schema type enum_execution_type to two constants whose literals differ only in the
 * Asynchronous or Synchronous suffix, so both JAXB and fromValue need the full string.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_execution_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Execution_Type {
	@XmlEnumValue("esriExecutionTypeAsynchronous")
	ESRI_EXECUTION_TYPE_ASYNCHRONOUS("esriExecutionTypeAsynchronous"), 
	@XmlEnumValue("esriExecutionTypeSynchronous")
	ESRI_EXECUTION_TYPE_SYNCHRONOUS("esriExecutionTypeSynchronous");
	private final String value;

	Enum_Execution_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case matters: "esriExecutionTypesynchronous" matches neither constant and throws
	 * IllegalArgumentException.
	 */
	public static Enum_Execution_Type fromValue(String v) {
		for (Enum_Execution_Type c : Enum_Execution_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
