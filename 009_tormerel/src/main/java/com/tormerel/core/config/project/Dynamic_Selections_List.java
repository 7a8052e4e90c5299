/*
 * Binds the two dynamic selection modes, written in XML as "single" and "single + multiple", to
 * enum constants, converting through value() and fromValue.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "dynamic_selections_list")
@XmlEnum
public enum Dynamic_Selections_List
{

    @XmlEnumValue("single")
    SINGLE("single"),
    @XmlEnumValue("single + multiple")
    SINGLE_____MULTIPLE("single + multiple");
    private final String xmlValue;

    Dynamic_Selections_List(String v) {
        xmlValue = v;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * The comparison uses the whole string, spaces and plus sign included, so "single+multiple"
     * throws IllegalArgumentException instead of matching.
     */
    public static Dynamic_Selections_List fromValue(String v) {
        for (Dynamic_Selections_List c: Dynamic_Selections_List.values()) {
            if (c.xmlValue.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
