/*
 * Maps the XML enumeration search_option_list onto three constants carrying the literal texts
 * "starts with", "contains" and "phonetic", which JAXB uses on read and write and value() returns.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "search_option_list")
@XmlEnum
public enum Search_Option_List {

    @XmlEnumValue("starts with")
    STARTS___WITH("starts with"),
    @XmlEnumValue("contains")
    CONTAINS("contains"),
    @XmlEnumValue("phonetic")
    PHONETIC("phonetic");
    private final String value;

    Search_Option_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only; text with other spacing or case throws IllegalArgumentException.
     */
    public static Search_Option_List fromValue(String v) {
        for (Search_Option_List c: Search_Option_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
