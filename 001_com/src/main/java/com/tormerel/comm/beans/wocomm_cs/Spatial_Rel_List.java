package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Three spatial relations. fromValue matches case-sensitively, so "Within" is rejected.
 */
@XmlType(name = "spatial_rel_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Spatial_Rel_List {

    @XmlEnumValue("contains")
    CONTAINS("contains"),
    @XmlEnumValue("intersects")
    INTERSECTS("intersects"),
    @XmlEnumValue("within")
    WITHIN("within");
    private final String value;

    Spatial_Rel_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Spatial_Rel_List fromValue(String v) {
        for (Spatial_Rel_List c: Spatial_Rel_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
