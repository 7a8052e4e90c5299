package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * XML values are short lower-case names. fromValue("AVG") throws; only "avg" maps to AVG.
 */
@XmlType(name = "enum_statistic_function", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Statistic_Function {

	@XmlEnumValue("min")
	MIN("min"),
	@XmlEnumValue("max")
	MAX("max"),
	@XmlEnumValue("count")
	COUNT("count"),
	@XmlEnumValue("avg")
	AVG("avg"),
	@XmlEnumValue("stddev")
	STDDEV("stddev"),
	@XmlEnumValue("sum")
	SUM("sum"),
	@XmlEnumValue("var")
	VAR("var");

	private final String value;

	Enum_Statistic_Function(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Statistic_Function fromValue(final String v) {
		for (final Enum_Statistic_Function c : Enum_Statistic_Function.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
