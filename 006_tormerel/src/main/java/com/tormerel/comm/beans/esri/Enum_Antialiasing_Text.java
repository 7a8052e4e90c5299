package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_antialiasing_text.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_antialiasing_text"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="None"/&gt;
 *     &lt;enumeration value="Normal"/&gt;
 *     &lt;enumeration value="Force"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_antialiasing_text", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Antialiasing_Text {

    /**
     * A separate type from Enum_Antialiasing_Map even though NONE and NORMAL share literals;
     * values do not convert between the two.
     */
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("Force")
    FORCE("Force");
    private final String value;

    Enum_Antialiasing_Text(String v) {
        value = v;
    }

    /**
     * Returns the XML literal, e.g. "Force" for FORCE.
     */
    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match. Null, or a literal not listed here such as "Fast", throws
     * IllegalArgumentException.
     */
    public static Enum_Antialiasing_Text fromValue(String v) {
        for (Enum_Antialiasing_Text c: Enum_Antialiasing_Text.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
