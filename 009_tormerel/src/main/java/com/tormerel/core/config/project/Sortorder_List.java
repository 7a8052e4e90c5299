/*
 * Maps the XML enumeration sortorder_list onto ASCENDING and DESCENDING, stored in XML as
 * "ascending" and "descending"; value() and fromValue convert between constant and text.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "sortorder_list")
@XmlEnum
public enum Sortorder_List {

    @XmlEnumValue("ascending")
    ASCENDING("ascending"),
    @XmlEnumValue("descending")
    DESCENDING("descending");
    private final String value;

    Sortorder_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any other text, including null or "ASC", ends the loop without a match and throws
     * IllegalArgumentException.
     */
    public static Sortorder_List fromValue(String v) {
        for (Sortorder_List c: Sortorder_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
