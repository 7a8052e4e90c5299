/*
 * Binds the unit strings "meters" and "kilometers" to constants for JAXB, with value() and
 * fromValue() converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_metric_unit", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Metric_Unit {

    @XmlEnumValue("meters")
    METERS("meters"),
    @XmlEnumValue("kilometers")
    KILOMETERS("kilometers");
    private final String value;

    Enum_Metric_Unit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match; "Meters" or null throws IllegalArgumentException with the input
     * as message.
     */
    public static Enum_Metric_Unit fromValue(String v) {
        for (Enum_Metric_Unit c : Enum_Metric_Unit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
