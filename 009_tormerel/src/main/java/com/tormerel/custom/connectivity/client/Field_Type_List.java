/*
 * Maps the XML strings "number" and "string", used as the type attribute of a column, to enum
 * constants. value() and fromValue() convert between a constant and its text.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "field_type_list")
@XmlEnum
public enum Field_Type_List {
    @XmlEnumValue("number")
    NUMBER("number"), @XmlEnumValue("string")
    STRING("string");
    private final String xmlValue;

    Field_Type_List(String xml) {
        this.xmlValue = xml;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * Exact, case-sensitive match over the constants. "Number", null or any other text throws an
     * IllegalArgumentException that carries the input.
     */
    public static Field_Type_List fromValue(String str) {
        for (Field_Type_List list : Field_Type_List.values()) {
            if (list.xmlValue.equals(str)) {
                return list;
            }
        }
        throw new IllegalArgumentException(str);
    }
}
