/*
 * Maps the time unit strings of the ESRI schema to constants so JAXB can bind them to XML. Each
 * constant stores its exact wire string. value() returns it, and fromValue() turns a string back
 * into the constant, failing on anything not listed.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_time_interval_units", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Time_Interval_Units {

    @XmlEnumValue("esriTimeUnitsCenturies")
    ESRI_TIME_UNITS_CENTURIES("esriTimeUnitsCenturies"),
    @XmlEnumValue("esriTimeUnitsDays")
    ESRI_TIME_UNITS_DAYS("esriTimeUnitsDays"),
    @XmlEnumValue("esriTimeUnitsDecades")
    ESRI_TIME_UNITS_DECADES("esriTimeUnitsDecades"),
    @XmlEnumValue("esriTimeUnitsHours")
    ESRI_TIME_UNITS_HOURS("esriTimeUnitsHours"),
    @XmlEnumValue("esriTimeUnitsMilliseconds")
    ESRI_TIME_UNITS_MILLISECONDS("esriTimeUnitsMilliseconds"),
    @XmlEnumValue("esriTimeUnitsMinutes")
    ESRI_TIME_UNITS_MINUTES("esriTimeUnitsMinutes"),
    @XmlEnumValue("esriTimeUnitsMonths")
    ESRI_TIME_UNITS_MONTHS("esriTimeUnitsMonths"),
    @XmlEnumValue("esriTimeUnitsSeconds")
    ESRI_TIME_UNITS_SECONDS("esriTimeUnitsSeconds"),
    @XmlEnumValue("esriTimeUnitsWeeks")
    ESRI_TIME_UNITS_WEEKS("esriTimeUnitsWeeks"),
    @XmlEnumValue("esriTimeUnitsYears")
    ESRI_TIME_UNITS_YEARS("esriTimeUnitsYears"),
    @XmlEnumValue("esriTimeUnitsUnknown")
    ESRI_TIME_UNITS_UNKNOWN("esriTimeUnitsUnknown");
    /**
     * Kept per constant and never changed after construction, so value() always returns the string
     * passed at declaration.
     */
    private final String value;

    Enum_Time_Interval_Units(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks the constants in declaration order with a case-sensitive equals. "esriTimeUnitsDays"
     * returns ESRI_TIME_UNITS_DAYS, while "Days" or null throws IllegalArgumentException.
     */
    public static Enum_Time_Interval_Units fromValue(final String v) {
        for (final Enum_Time_Interval_Units c : Enum_Time_Interval_Units.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}
