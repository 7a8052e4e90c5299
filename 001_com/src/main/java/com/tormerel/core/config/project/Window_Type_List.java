/*
 * Binds the six window placement texts used in the project XML to enum constants through JAXB, and
 * converts between a constant and its text with value() and fromValue().
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "window_type_list")
@XmlEnum
public enum Window_Type_List {

	@XmlEnumValue("Top left")
	TOP___LEFT("Top left"),
	@XmlEnumValue("Bottom left")
	BOTTOM___LEFT("Bottom left"),
	@XmlEnumValue("Top right")
	TOP___RIGHT("Top right"),
	@XmlEnumValue("Bottom right")
    BOTTOM___RIGHT("Bottom right"),
	@XmlEnumValue("Floating")
	FLOATING("Floating"),
	@XmlEnumValue("Hidden")
	HIDDEN("Hidden");
	
	
	private final String value;

    Window_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "top left" or a null input matches no constant and
     * ends in IllegalArgumentException.
     */
    public static Window_Type_List fromValue(String v) {
        for (Window_Type_List c: Window_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
	
}
