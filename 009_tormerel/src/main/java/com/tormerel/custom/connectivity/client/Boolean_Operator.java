/*
 * Maps the XML attribute strings "and" and "or" to enum constants for JAXB binding. value() and
 * fromValue() convert between a constant and its string.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "boolean_operator")
@XmlEnum
public enum Boolean_Operator {
    @XmlEnumValue("and")
    AND("and"), @XmlEnumValue("or")
    OR("or");
    private final String xmlValue;

    Boolean_Operator(String xml) {
        this.xmlValue = xml;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * Scans the constants in declaration order and compares the strings exactly, so "AND" or a
     * null argument ends in an IllegalArgumentException that carries that input.
     */
    public static Boolean_Operator fromValue(String str) {
        for (Boolean_Operator operator : Boolean_Operator.values()) {
            if (operator.xmlValue.equals(str)) {
                return operator;
            }
        }
        throw new IllegalArgumentException(str);
    }
}
