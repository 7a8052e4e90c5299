package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Declaration order sets ordinal() and compareTo(), from OFF at 0 to ALL at 7; reordering the
 * constants changes both.
 */
@XmlType(name = "log_level", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Log_Level {

    @XmlEnumValue("OFF")
    OFF("OFF"),
    @XmlEnumValue("FATAL")
    FATAL("FATAL"),
    @XmlEnumValue("ERROR")
    ERROR("ERROR"),
    @XmlEnumValue("WARN")
    WARN("WARN"),
    @XmlEnumValue("INFO")
    INFO("INFO"),
    @XmlEnumValue("DEBUG")
    DEBUG("DEBUG"),
    @XmlEnumValue("TRACE")
    TRACE("TRACE"),
    @XmlEnumValue("ALL")
    ALL("ALL");
    /**
     * Same text as the XmlEnumValue, so name(), value() and the wire string all agree here.
     */
    private final String value;

    Log_Level(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Log_Level fromValue(String v) {
        for (Log_Level c: Log_Level.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
