package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "geometry_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Geometry_Type_List {

    @XmlEnumValue("line")
    LINE("line"),
    @XmlEnumValue("point")
    POINT("point"),
    @XmlEnumValue("polygon")
    POLYGON("polygon"),
    @XmlEnumValue("rectangle")
    RECTANGLE("rectangle");
    private final String value;

    Geometry_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Geometry_Type_List fromValue(String v) {
        for (Geometry_Type_List c: Geometry_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
