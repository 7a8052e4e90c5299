/*
 * Maps the XML enumeration simplemarkertype_list onto five constants whose XML text is
 * capitalised, for example "Circle"; value() and fromValue convert in both directions.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "simplemarkertype_list")
@XmlEnum
public enum Simplemarkertype_List {

    @XmlEnumValue("Circle")
    CIRCLE("Circle"),
    @XmlEnumValue("Cross")
    CROSS("Cross"),
    @XmlEnumValue("Diamond")
    DIAMOND("Diamond"),
    @XmlEnumValue("Square")
    SQUARE("Square"),
    /**
     * No annotation is needed here because the constant name X already equals its XML text.
     */
    X("X");
    private final String value;

    Simplemarkertype_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Simplemarkertype_List fromValue(String v) {
        for (Simplemarkertype_List c: Simplemarkertype_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
