/*
 * Maps the XML flex_client_list values, which contain spaces and mixed case, to two constants for
 * JAXB binding and for lookup by fromValue.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "flex_client_list")
@XmlEnum
public enum Flex_Client_List {

    @XmlEnumValue("Adobe Flash")
    ADOBE___FLASH("Adobe Flash"),
    @XmlEnumValue("ArcGIS JS API")
    ARC_GIS___JS___API("ArcGIS JS API");
    private final String value;

    Flex_Client_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Requires the exact text. "ArcGIS JS API" gives ARC_GIS___JS___API, but "arcgis js api" or
     * null throws IllegalArgumentException.
     */
    public static Flex_Client_List fromValue(String v) {
        for (Flex_Client_List c: Flex_Client_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
