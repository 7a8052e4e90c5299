/*
 * Maps the three time relation strings of the ESRI schema to constants for JAXB. value() yields a
 * constant's string, and fromValue() looks a string up again.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_time_relation", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Time_Relation {

    @XmlEnumValue("esriTimeRelationOverlaps")
    ESRI_TIME_RELATION_OVERLAPS("esriTimeRelationOverlaps"),
    @XmlEnumValue("esriTimeRelationOverlapsStartWithinEnd")
    ESRI_TIME_RELATION_OVERLAPS_START_WITHIN_END("esriTimeRelationOverlapsStartWithinEnd"),
    @XmlEnumValue("esriTimeRelationAfterStartOverlapsEnd")
    ESRI_TIME_RELATION_AFTER_START_OVERLAPS_END("esriTimeRelationAfterStartOverlapsEnd");
    private final String value;

    Enum_Time_Relation(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Loops over the three constants comparing strings exactly, so "esriTimeRelationOverlaps"
     * gives ESRI_TIME_RELATION_OVERLAPS, and any other text or null throws.
     */
    public static Enum_Time_Relation fromValue(final String v) {
        for (final Enum_Time_Relation c : Enum_Time_Relation.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}
