package com.tormerel.functions.geoserver.csw.config;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "type_element_set")
@XmlEnum
public enum Type_Element_Set {

    /**
     * Each XML value must equal its constructor string, since fromValue matches on the constructor
     * string.
     */
    @XmlEnumValue("brief")BRIEF("brief"),
    @XmlEnumValue("summary")SUMMARY("summary"),
    @XmlEnumValue("full")FULL("full");
    private final String value;

    Type_Element_Set(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive: "brief" matches, "Brief" throws.
     */
    public static Type_Element_Set fromValue(String v) {
        for (Type_Element_Set c: Type_Element_Set.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or null input throws, and the offending string becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
