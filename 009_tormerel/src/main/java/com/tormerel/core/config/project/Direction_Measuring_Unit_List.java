/*
 * Binds the schema's single direction unit string, "Degrees", to the constant DEGREES. value()
 * returns that text for writing, and fromValue turns text that was read back into the constant.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "direction_measuring_unit_list")
@XmlEnum
public enum Direction_Measuring_Unit_List
{

    @XmlEnumValue("Degrees")
    DEGREES("Degrees");
    private final String xmlValue;

    Direction_Measuring_Unit_List(String v) {
        xmlValue = v;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * Any other text, including "degrees" in lower case, throws IllegalArgumentException.
     */
    public static Direction_Measuring_Unit_List fromValue(String v) {
        for (Direction_Measuring_Unit_List c: Direction_Measuring_Unit_List.values()) {
            if (c.xmlValue.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
