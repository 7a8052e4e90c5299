/*
 * Binds the schema type enum_client_type to two constants whose constructor strings repeat their
 * XmlEnumValue literals, so JAXB and fromValue agree on the same text.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_client_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Client_Type {
	@XmlEnumValue("requestip")
	REQUESTIP("requestip"), 
	@XmlEnumValue("referer")
	REFERER("referer");
	private final String value;

	Enum_Client_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Client_Type fromValue(String v) {
		for (Enum_Client_Type c : Enum_Client_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// A null argument also ends here, because String.equals(null) is false for every constant.
		throw new IllegalArgumentException(v);
	}

}
