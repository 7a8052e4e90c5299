/*
 * Binds six log level names to constants; with no @XmlEnumValue, JAXB and value() both use name().
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_log_level", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Log_Level {

    SEVERE,
    WARNING,
    INFO,
    FINE,
    VERBOSE,
    DEBUG;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf: unknown names throw IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static Enum_Log_Level fromValue(String v) {
        return valueOf(v);
    }

}
