/*
 * Maps the XML enumeration search_operator_list onto six comparison constants whose XML text is
 * the bare symbol, for example "<>" for NOT_EQUAL_TO and ">=" for GREATER_THAN_OR_EQUAL_TO;
 * value() and fromValue convert between constant and symbol.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "search_operator_list")
@XmlEnum
public enum Search_Operator_List {

    @XmlEnumValue("=")
    EQUAL_TO("="),
    @XmlEnumValue("<>")
    NOT_EQUAL_TO("<>"),
    @XmlEnumValue(">")
    GREATER_THAN(">"),
    @XmlEnumValue("<")
    LESS_THAN("<"),
    @XmlEnumValue(">=")
    GREATER_THAN_OR_EQUAL_TO(">="),
    @XmlEnumValue("<=")
    LESS_THAN_OR_EQUAL_TO("<=");
    private final String value;

    Search_Operator_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares whole strings, so ">" never matches ">=", and unknown or null input throws
     * IllegalArgumentException.
     */
    public static Search_Operator_List fromValue(String v) {
        for (Search_Operator_List c: Search_Operator_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
