/*
 * Maps the six geometry strings of an XML schema type to constants, for JAXB binding and for
 * manual conversion through value() and fromValue().
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_geometry_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Geometry_Type {

    @XmlEnumValue("esriGeometryPolygon")
    ESRI_GEOMETRY_POLYGON("esriGeometryPolygon"),
    @XmlEnumValue("esriGeometryPolyline")
    ESRI_GEOMETRY_POLYLINE("esriGeometryPolyline"),
    @XmlEnumValue("esriGeometryPoint")
    ESRI_GEOMETRY_POINT("esriGeometryPoint"),
    @XmlEnumValue("esriGeometryMultipoint")
    ESRI_GEOMETRY_MULTIPOINT("esriGeometryMultipoint"),
    @XmlEnumValue("esriGeometryEnvelope")
    ESRI_GEOMETRY_ENVELOPE("esriGeometryEnvelope"),
    @XmlEnumValue("esriGeometryMultiPatch")
    ESRI_GEOMETRY_MULTI_PATCH("esriGeometryMultiPatch");
    private final String value;

    Enum_Geometry_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan in declaration order: "esriGeometryPoint" returns
     * ESRI_GEOMETRY_POINT.
     */
    public static Enum_Geometry_Type fromValue(String v) {
        for (Enum_Geometry_Type c : Enum_Geometry_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unmatched input ends here, since equals(null) is false; the message is the
        // input.
        throw new IllegalArgumentException(v);
    }

}
