package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_nettrace_analysis_type", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Nettrace_Analysis_Type {

	/**
	 * Constant names use three underscores where the XML text uses one. TRACE___UPSTREAM.name() is
	 * not "trace_upstream", so send value().
	 */
	@XmlEnumValue("find_connected")
	FIND___CONNECTED("find_connected"),
	@XmlEnumValue("find_disconnected")
	FIND___DISCONNECTED("find_disconnected"),
	@XmlEnumValue("trace_downstream")
	TRACE___DOWNSTREAM("trace_downstream"),
	@XmlEnumValue("trace_upstream")
	TRACE___UPSTREAM("trace_upstream");

	private final String value;

	Enum_Nettrace_Analysis_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Unknown, differently cased or null text throws IllegalArgumentException.
	 */
	public static Enum_Nettrace_Analysis_Type fromValue(final String v) {
		for (final Enum_Nettrace_Analysis_Type c : Enum_Nettrace_Analysis_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
