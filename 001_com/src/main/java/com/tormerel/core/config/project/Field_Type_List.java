/*
 * Maps the XML field_type_list values to constants. JAXB reads the @XmlEnumValue strings, and
 * fromValue resolves the same strings in code.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "field_type_list")
@XmlEnum
public enum Field_Type_List {

    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("number_fixed")
    NUMBER___FIXED("number_fixed"),
    @XmlEnumValue("number_floating")
    NUMBER___FLOATING("number_floating"),
    @XmlEnumValue("date")
    DATE("date"),
    @XmlEnumValue("bool")
    BOOL("bool");
    private final String value;

    Field_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order using case-sensitive equals. "number_fixed" yields
     * NUMBER___FIXED, while "Number_Fixed" or null matches nothing and throws
     * IllegalArgumentException.
     */
    public static Field_Type_List fromValue(String v) {
        for (Field_Type_List c: Field_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
