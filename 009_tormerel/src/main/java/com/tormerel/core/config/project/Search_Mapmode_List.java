/*
 * Maps the XML enumeration search_mapmode_list onto three constants, each holding the exact text
 * JAXB reads and writes, such as "map and zoom"; value() gives that text and fromValue turns it
 * back into a constant.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "search_mapmode_list")
@XmlEnum
public enum Search_Mapmode_List {

    @XmlEnumValue("map and zoom")
    MAP___AND___ZOOM("map and zoom"),
    @XmlEnumValue("map and pan")
    MAP___AND___PAN("map and pan"),
    @XmlEnumValue("no map update")
    NO___MAP___UPDATE("no map update");
    private final String value;

    Search_Mapmode_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan of the whole text; "Map and Zoom" or null finds no match and
     * throws IllegalArgumentException.
     */
    public static Search_Mapmode_List fromValue(String v) {
        for (Search_Mapmode_List c: Search_Mapmode_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
