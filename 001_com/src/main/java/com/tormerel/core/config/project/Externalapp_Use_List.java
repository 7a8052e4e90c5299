/*
 * Maps the four external application use strings of the XML schema to constants. fromValue needs
 * an exact, case-sensitive match: "Single Hit" gives SINGLE___HIT, and any other string, or null,
 * throws IllegalArgumentException.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "externalapp_use_list")
@XmlEnum
public enum Externalapp_Use_List {

    @XmlEnumValue("Single Hit")
    SINGLE___HIT("Single Hit"),
    @XmlEnumValue("Multiple Hit")
    MULTIPLE___HIT("Multiple Hit"),
    @XmlEnumValue("Single and Multiple Hit")
    SINGLE___AND___MULTIPLE___HIT("Single and Multiple Hit"),
    @XmlEnumValue("External")
    EXTERNAL("External");
    private final String value;

    Externalapp_Use_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Externalapp_Use_List fromValue(String v) {
        for (Externalapp_Use_List c: Externalapp_Use_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
