package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_antialiasing_map.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_antialiasing_map"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="None"/&gt;
 *     &lt;enumeration value="Fastest"/&gt;
 *     &lt;enumeration value="Fast"/&gt;
 *     &lt;enumeration value="Normal"/&gt;
 *     &lt;enumeration value="Best"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_antialiasing_map", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Antialiasing_Map {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Fastest")
    FASTEST("Fastest"),
    @XmlEnumValue("Fast")
    FAST("Fast"),
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("Best")
    BEST("Best");
    private final String value;

    Enum_Antialiasing_Map(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the literal. "none", null or any unknown text throws
     * IllegalArgumentException with that text as its message.
     */
    public static Enum_Antialiasing_Map fromValue(String v) {
        for (Enum_Antialiasing_Map c: Enum_Antialiasing_Map.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
