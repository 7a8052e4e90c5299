/*
 * Maps the schema's queryresult_restriction_type_list strings to constants; JAXB matches XML text
 * against each @XmlEnumValue, and fromValue offers the same lookup in code.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for queryresult_restriction_type_list.
 */
@XmlType(name = "queryresult_restriction_type_list")
@XmlEnum
@SuppressWarnings("all")
public enum Queryresult_Restriction_Type_List {

    @XmlEnumValue("Map tip")
    MAP___TIP("Map tip"),
    @XmlEnumValue("Free labeling")
    FREE___LABELING("Free labeling"),
    @XmlEnumValue("Multifeature free labeling")
    MULTIFEATURE___FREE___LABELING("Multifeature free labeling"),
    @XmlEnumValue("Custom Tool")
    CUSTOM___TOOL("Custom Tool"),
    @XmlEnumValue("K5 labeling")
    K_5___LABELING("K5 labeling");
    /**
     * The exact schema text, spaces and case included.
     */
    private final String value;

    Queryresult_Restriction_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants for an exact, case-sensitive match: "Map tip" gives MAP___TIP, while
     * "map tip" or null matches nothing and throws IllegalArgumentException.
     */
    public static Queryresult_Restriction_Type_List fromValue(String v) {
        for (Queryresult_Restriction_Type_List c: Queryresult_Restriction_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
