/*
 * Maps validation type names in XML to enum constants; value() returns the stored string and
 * fromValue() turns a string back into its constant.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "validation_type_list")
@XmlEnum
public enum Validation_Type_List {

    URL("URL"),
    @XmlEnumValue("filename")
    FILENAME("filename"),
    @XmlEnumValue("email")
    EMAIL("email"),
    @XmlEnumValue("format")
    FORMAT("format");
    private final String value;

    Validation_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "Email" or null throws IllegalArgumentException.
     */
    public static Validation_Type_List fromValue(String v) {
        for (Validation_Type_List c: Validation_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
