/*
 * Maps the four attribute table modes to the exact strings used in XML under the schema namespace.
 * JAXB binds each constant through its @XmlEnumValue, while value() and fromValue() do the same
 * conversion by hand in both directions.
 */
package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_attribute_table_type", namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
@XmlEnum
public enum Enum_Attribute_Table_Type {

    @XmlEnumValue("All")
    ALL("All"),

    @XmlEnumValue("InExtent")
    IN_EXTENT("InExtent"),

    @XmlEnumValue("SelectedAll")
    SELECTED_ALL("SelectedAll"),

    @XmlEnumValue("SelectedInExtent")
    SELECTED_IN_EXTENT("SelectedInExtent");
    private final String value;

    Enum_Attribute_Table_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order and matches exactly, case included, so "all" or null finds
     * nothing and throws IllegalArgumentException carrying the input.
     */
    public static Enum_Attribute_Table_Type fromValue(String v) {
        for (Enum_Attribute_Table_Type c: Enum_Attribute_Table_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
