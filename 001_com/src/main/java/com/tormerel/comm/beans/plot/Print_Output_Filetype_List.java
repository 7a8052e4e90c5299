package com.tormerel.comm.beans.plot;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "print_output_filetype_list", namespace = "http://www.tormerel.com/schemas/plot_communication")
@XmlEnum
public enum Print_Output_Filetype_List {

	@XmlEnumValue("jpg")
	JPG("jpg"),
	@XmlEnumValue("pdf")
	PDF("pdf"),
	/**
	 * The XML text differs from the constant name: name() gives PDF____WEB___OPTIMIZED__, while
	 * value() gives "PDF (WEB OPTIMIZED)".
	 */
	@XmlEnumValue("PDF (WEB OPTIMIZED)")
	PDF____WEB___OPTIMIZED__("PDF (WEB OPTIMIZED)");

	private final String value;

	Print_Output_Filetype_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the XML text. Null or unknown text throws
	 * IllegalArgumentException.
	 */
	public static Print_Output_Filetype_List fromValue(final String v) {
		for (final Print_Output_Filetype_List c : Print_Output_Filetype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
