/*
 * Binds the input and output parameter direction strings to constants for JAXB, with value() and
 * fromValue() converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_parameter_direction", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Parameter_Direction {

    @XmlEnumValue("esriGPParameterDirectionInput")
    ESRI_GP_PARAMETER_DIRECTION_INPUT("esriGPParameterDirectionInput"),
    @XmlEnumValue("esriGPParameterDirectionOutput")
    ESRI_GP_PARAMETER_DIRECTION_OUTPUT("esriGPParameterDirectionOutput");
    private final String value;

    Enum_Parameter_Direction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match over both constants: "esriGPParameterDirectionOutput" gives
     * ESRI_GP_PARAMETER_DIRECTION_OUTPUT; other text or null throws IllegalArgumentException with
     * the input as message.
     */
    public static Enum_Parameter_Direction fromValue(String v) {
        for (Enum_Parameter_Direction c : Enum_Parameter_Direction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
