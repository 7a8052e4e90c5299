/*
 * Lists the sgc log levels, which are written as their constant names; value() and fromValue wrap
 * name() and valueOf, so an unknown name throws IllegalArgumentException.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_log_level", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
@XmlEnum
public enum Enum_Log_Level {
                            SEVERE, WARNING, INFO, FINE, VERBOSE, DEBUG;

    public String value() {
        return name();
    }

    public static Enum_Log_Level fromValue(String v) {
        return valueOf(v);
    }

}
