package com.tormerel.comm.beans.epaper;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "epaper_output_filetype_list", namespace = "http://www.tormerel.com/schemas/epaper_communication")
@XmlEnum
public enum Epaper_Output_Filetype_List {

	@XmlEnumValue("xlsx")
	XLSX("xlsx"),
	@XmlEnumValue("html")
	HTML("html"),
	@XmlEnumValue("rtf")
	RTF("rtf"),
	@XmlEnumValue("docx")
	DOCX("docx"),
	@XmlEnumValue("pdf")
	PDF("pdf");

	private final String value;

	Epaper_Output_Filetype_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the lowercase XML value only: "pdf" gives PDF, while "PDF" or null throws
	 * IllegalArgumentException carrying the value given.
	 */
	public static Epaper_Output_Filetype_List fromValue(final String v) {
		for (final Epaper_Output_Filetype_List c : Epaper_Output_Filetype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
