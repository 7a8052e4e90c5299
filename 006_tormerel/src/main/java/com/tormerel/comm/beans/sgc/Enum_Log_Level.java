/*
 * Lists the log levels, each written to XML under its own constant name.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_log_level", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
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
     * Text that is unknown or cased differently throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static Enum_Log_Level fromValue(String v) {
        return valueOf(v);
    }

}
