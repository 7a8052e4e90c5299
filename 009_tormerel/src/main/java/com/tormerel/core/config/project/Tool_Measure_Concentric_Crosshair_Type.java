/*
 * Maps the three crosshair options of the tool_measure_concentric_crosshair_type schema type to
 * Java constants, each holding its exact XML text.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tool_measure_concentric_crosshair_type.
 * 
 */
@XmlType(name = "tool_measure_concentric_crosshair_type")
@XmlEnum
public enum Tool_Measure_Concentric_Crosshair_Type {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("four")
    FOUR("four"),
    @XmlEnumValue("eight")
    EIGHT("eight");
    private final String text;

    Tool_Measure_Concentric_Crosshair_Type(String v) {
        text = v;
    }

    public String value() {
        return text;
    }

    /**
     * Compares each constant's text with equals, so the match is case-sensitive. For example,
     * "four" gives FOUR, while "Four" and null both fall through to the exception.
     */
    public static Tool_Measure_Concentric_Crosshair_Type fromValue(String v) {
        for (Tool_Measure_Concentric_Crosshair_Type c: Tool_Measure_Concentric_Crosshair_Type.values()) {
            if (c.text.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
