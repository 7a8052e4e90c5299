/*
 * Binds two join type strings to constants for JAXB, with value() and fromValue() converting by
 * hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_join_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Join_Type {

    @XmlEnumValue("esriLeftOuterJoin")
    ESRI_LEFT_OUTER_JOIN("esriLeftOuterJoin"),
    @XmlEnumValue("esriLeftInnerJoin")
    ESRI_LEFT_INNER_JOIN("esriLeftInnerJoin");
    private final String value;

    Enum_Join_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match over both constants; "esriLeftOuterJoin" gives ESRI_LEFT_OUTER_JOIN, anything
     * else or null throws IllegalArgumentException.
     */
    public static Enum_Join_Type fromValue(String v) {
        for (Enum_Join_Type c : Enum_Join_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
