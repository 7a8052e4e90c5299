/*
 * Maps the XML enumeration sortalgorithm_list onto two constants with lower-case texts
 * "alfanumeric" and "fieldtype"; value() returns the text and fromValue looks it up.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "sortalgorithm_list")
@XmlEnum
public enum Sortalgorithm_List {

    @XmlEnumValue("alfanumeric")
    ALFANUMERIC("alfanumeric"),
    @XmlEnumValue("fieldtype")
    FIELDTYPE("fieldtype");
    private final String value;

    Sortalgorithm_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Upper-case input such as "FIELDTYPE" does not match and throws IllegalArgumentException.
     */
    public static Sortalgorithm_List fromValue(String v) {
        for (Sortalgorithm_List c: Sortalgorithm_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
