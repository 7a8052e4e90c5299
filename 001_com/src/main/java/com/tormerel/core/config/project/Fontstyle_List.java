/*
 * Maps the XML fontstyle_list values to four constants, with bold italic written as the single
 * word bolditalic. JAXB uses @XmlEnumValue, and code uses fromValue.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "fontstyle_list")
@XmlEnum
public enum Fontstyle_List {

    @XmlEnumValue("regular")
    REGULAR("regular"),
    @XmlEnumValue("bold")
    BOLD("bold"),
    @XmlEnumValue("italic")
    ITALIC("italic"),
    @XmlEnumValue("bolditalic")
    BOLDITALIC("bolditalic");
    private final String value;

    Fontstyle_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Accepts an exact match only: "bolditalic" gives BOLDITALIC, but "bold italic", "Bold" or
     * null throws IllegalArgumentException.
     */
    public static Fontstyle_List fromValue(String v) {
        for (Fontstyle_List c: Fontstyle_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
