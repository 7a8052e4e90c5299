/*
 * Binds the three bottom docking positions, written in XML as "bottom-left", "bottom-center" and
 * "bottom-right", to enum constants. It converts both ways through value() and fromValue.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "docking_position_list")
@XmlEnum
public enum Docking_Position_List
{

    @XmlEnumValue("bottom-left")
    BOTTOM___LEFT("bottom-left"),
    @XmlEnumValue("bottom-center")
    BOTTOM___CENTER("bottom-center"),
    @XmlEnumValue("bottom-right")
    BOTTOM___RIGHT("bottom-right");
    private final String xmlValue;

    Docking_Position_List(String v) {
        xmlValue = v;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * Walks values() in declaration order and returns the first exact match; text such as
     * "top-left" throws IllegalArgumentException.
     */
    public static Docking_Position_List fromValue(String v) {
        for (Docking_Position_List c: Docking_Position_List.values()) {
            if (c.xmlValue.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
