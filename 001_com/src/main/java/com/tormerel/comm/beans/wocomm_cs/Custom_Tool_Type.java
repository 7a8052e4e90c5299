package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "custom_tool_type", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Custom_Tool_Type {

    @XmlEnumValue("advanced")
    ADVANCED("advanced"),
    @XmlEnumValue("identify")
    IDENTIFY("identify"),
    @XmlEnumValue("simple")
    SIMPLE("simple"),
    @XmlEnumValue("sketch")
    SKETCH("sketch"),
    @XmlEnumValue("static")
    STATIC("static");
    private final String value;

    Custom_Tool_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Custom_Tool_Type fromValue(String v) {
        // Scans the constants in declaration order and returns the first equal value, so values
        // must stay unique.
        for (Custom_Tool_Type c: Custom_Tool_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
