package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Renaming a constant leaves the XML unchanged, because XmlEnumValue, not the Java name, sets the
 * wire string. Changing a string breaks documents already written.
 */
@XmlType(name = "time_interval_units_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Time_Interval_Units_List {

    /**
     * This is the only value without the time_units_ prefix.
     */
    @XmlEnumValue("equal_intervals")
    EQUAL___INTERVALS("equal_intervals"),
    @XmlEnumValue("time_units_centuries")
    TIME___UNITS___CENTURIES("time_units_centuries"),
    @XmlEnumValue("time_units_days")
    TIME___UNITS___DAYS("time_units_days"),
    @XmlEnumValue("time_units_decades")
    TIME___UNITS___DECADES("time_units_decades"),
    @XmlEnumValue("time_units_hours")
    TIME___UNITS___HOURS("time_units_hours"),
    @XmlEnumValue("time_units_milliseconds")
    TIME___UNITS___MILLISECONDS("time_units_milliseconds"),
    @XmlEnumValue("time_units_minutes")
    TIME___UNITS___MINUTES("time_units_minutes"),
    @XmlEnumValue("time_units_months")
    TIME___UNITS___MONTHS("time_units_months"),
    @XmlEnumValue("time_units_seconds")
    TIME___UNITS___SECONDS("time_units_seconds"),
    @XmlEnumValue("time_units_weeks")
    TIME___UNITS___WEEKS("time_units_weeks"),
    @XmlEnumValue("time_units_years")
    TIME___UNITS___YEARS("time_units_years");
    /**
     * Must equal the XmlEnumValue on its constant, or value() and fromValue disagree with what
     * JAXB reads and writes.
     */
    private final String value;

    Time_Interval_Units_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Time_Interval_Units_List fromValue(String v) {
        // values() returns a fresh array on each call, so every lookup allocates and scans
        // linearly.
        for (Time_Interval_Units_List c: Time_Interval_Units_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
