package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_server.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enum_server">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="MapServer"/>
 *     &lt;enumeration value="NAServer"/>
 *     &lt;enumeration value="FeatureServer"/>
 *     &lt;enumeration value="GPServer"/>
 *     &lt;enumeration value="TokenServer"/>
 *     &lt;enumeration value="InfoServer"/>
 *     &lt;enumeration value="GeometryServer"/>
 *     &lt;enumeration value="ImageServer"/>
 *     &lt;enumeration value="AdminServer"/>
 *     &lt;enumeration value="GeonisServer"/>
 *     &lt;enumeration value="GeocodeServer"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enum_server", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlEnum
public enum Enum_Server {

    /**
     * These strings must stay identical to the schema enumeration, or XML binding of the server
     * type will fail to match.
     */
    @XmlEnumValue("MapServer")
    MAP_SERVER("MapServer"),

    @XmlEnumValue("NAServer")
    NA_SERVER("NAServer"),

    @XmlEnumValue("FeatureServer")
    FEATURE_SERVER("FeatureServer"),

    @XmlEnumValue("GPServer")
    GP_SERVER("GPServer"),

    @XmlEnumValue("TokenServer")
    TOKEN_SERVER("TokenServer"),

    @XmlEnumValue("InfoServer")
    INFO_SERVER("InfoServer"),

    @XmlEnumValue("GeometryServer")
    GEOMETRY_SERVER("GeometryServer"),

    @XmlEnumValue("ImageServer")
    IMAGE_SERVER("ImageServer"),

    @XmlEnumValue("AdminServer")
    ADMIN_SERVER("AdminServer"),

    @XmlEnumValue("GeonisServer")
    GEONIS_SERVER("GeonisServer"),

    @XmlEnumValue("GeocodeServer")
    GEOCODE_SERVER("GeocodeServer"),

    @XmlEnumValue("VectorTileServer")
    VECTOR_TILE_SERVER("VectorTileServer");
    private final String value;

    /**
     * The stored text is the schema spelling, for example "MapServer" for MAP_SERVER, not the
     * constant name.
     */
    Enum_Server(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "mapserver" does not match MAP_SERVER.
     */
    public static Enum_Server fromValue(String v) {
        for (Enum_Server c : Enum_Server.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text throws with the rejected value as the message; null throws
        // NullPointerException first.
        throw new IllegalArgumentException(v);
    }

}
