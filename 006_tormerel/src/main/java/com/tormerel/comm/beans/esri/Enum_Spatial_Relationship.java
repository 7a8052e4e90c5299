/*
 * Lists the spatial relationship strings of the ESRI schema as constants for JAXB binding. Each
 * constant stores its exact wire string. value() returns it, and fromValue() searches the
 * constants for it, so the two are inverses for every listed string.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_spatial_relationship", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Spatial_Relationship {

    @XmlEnumValue("esriUnknownUnits")
    ESRI_UNKNOWN_UNITS("esriUnknownUnits"),
    @XmlEnumValue("esriSpatialRelIntersects")
    ESRI_SPATIAL_REL_INTERSECTS("esriSpatialRelIntersects"),
    @XmlEnumValue("esriSpatialRelContains")
    ESRI_SPATIAL_REL_CONTAINS("esriSpatialRelContains"),
    @XmlEnumValue("esriSpatialRelCrosses")
    ESRI_SPATIAL_REL_CROSSES("esriSpatialRelCrosses"),
    @XmlEnumValue("esriSpatialRelEnvelopeIntersects")
    ESRI_SPATIAL_REL_ENVELOPE_INTERSECTS("esriSpatialRelEnvelopeIntersects"),
    @XmlEnumValue("esriSpatialRelIndexIntersects")
    ESRI_SPATIAL_REL_INDEX_INTERSECTS("esriSpatialRelIndexIntersects"),
    @XmlEnumValue("esriSpatialRelOverlaps")
    ESRI_SPATIAL_REL_OVERLAPS("esriSpatialRelOverlaps"),
    @XmlEnumValue("esriSpatialRelTouches")
    ESRI_SPATIAL_REL_TOUCHES("esriSpatialRelTouches"),
    @XmlEnumValue("esriSpatialRelWithin")
    ESRI_SPATIAL_REL_WITHIN("esriSpatialRelWithin"),
    @XmlEnumValue("esriSpatialRelRelation")
    ESRI_SPATIAL_REL_RELATION("esriSpatialRelRelation");
    /**
     * Set once by the constructor. The constants' strings are all distinct, so fromValue() can
     * match at most one constant.
     */
    private final String value;

    Enum_Spatial_Relationship(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with equals on the stored string, so "esriSpatialRelIntersects" matches, but
     * "intersects" or null matches nothing and throws IllegalArgumentException.
     */
    public static Enum_Spatial_Relationship fromValue(final String v) {
        for (final Enum_Spatial_Relationship c : Enum_Spatial_Relationship.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}
