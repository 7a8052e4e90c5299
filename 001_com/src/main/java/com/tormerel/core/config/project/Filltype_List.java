/*
 * Maps the XML filltype_list values to constants; these values are capitalised and may contain a
 * space. JAXB reads the @XmlEnumValue strings, and fromValue resolves the same text in code.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "filltype_list")
@XmlEnum
public enum Filltype_List {

    @XmlEnumValue("Solid")
    SOLID("Solid"),
    @XmlEnumValue("Backward diagonal")
    BACKWARD___DIAGONAL("Backward diagonal"),
    @XmlEnumValue("Forward diagonal")
    FORWARD___DIAGONAL("Forward diagonal"),
    @XmlEnumValue("Cross")
    CROSS("Cross"),
    @XmlEnumValue("Diagonal cross")
    DIAGONAL___CROSS("Diagonal cross"),
    @XmlEnumValue("Horizontal")
    HORIZONTAL("Horizontal"),
    @XmlEnumValue("Vertical")
    VERTICAL("Vertical"),
    @XmlEnumValue("Hollow")
    HOLLOW("Hollow");
    /**
     * Holds the exact XML text; the constructor stores it and value() returns it.
     */
    private final String value;

    Filltype_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the whole string exactly. "Backward diagonal" gives BACKWARD___DIAGONAL, but
     * "backward diagonal", a doubled space or null throws IllegalArgumentException with the input
     * as its message.
     */
    public static Filltype_List fromValue(String v) {
        for (Filltype_List c: Filltype_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
