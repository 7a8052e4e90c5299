/*
 * Maps the XML strings "point", "polyline" and "polygon" to enum constants for the type attribute
 * of Geometry. value() and fromValue() convert between a constant and its text.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "geometry_type_list")
@XmlEnum
public enum Geometry_Type_List {
    @XmlEnumValue("point")
    POINT("point"), @XmlEnumValue("polyline")
    POLYLINE("polyline"), @XmlEnumValue("polygon")
    POLYGON("polygon");
    private final String xmlValue;

    Geometry_Type_List(String xml) {
        this.xmlValue = xml;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * Linear, case-sensitive scan. For example "polygon" returns POLYGON, while "Polygon" or null
     * throws an IllegalArgumentException with that input as message.
     */
    public static Geometry_Type_List fromValue(String str) {
        for (Geometry_Type_List list : Geometry_Type_List.values()) {
            if (list.xmlValue.equals(str)) {
                return list;
            }
        }
        throw new IllegalArgumentException(str);
    }
}
