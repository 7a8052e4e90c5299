/*
 * Maps the XML font_list values Arial, Courier and Verdana to constants for JAXB binding and for
 * lookup through fromValue.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "font_list")
@XmlEnum
public enum Font_List {


    @XmlEnumValue("Arial")
    ARIAL("Arial"),
    @XmlEnumValue("Courier")
    COURIER("Courier"),
    @XmlEnumValue("Verdana")
    VERDANA("Verdana");
    private final String value;

    Font_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with case-sensitive equals. "Arial" gives ARIAL, while "arial", an unlisted font or
     * null throws IllegalArgumentException.
     */
    public static Font_List fromValue(String v) {
        for (Font_List c: Font_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
