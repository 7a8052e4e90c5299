/*
 * Defines the log categories used in the sgc schema. Each constant carries the exact string that
 * JAXB writes and reads for it, and fromValue maps such a string back to its constant.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_log_category", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
@XmlEnum
public enum Enum_Log_Category {
    @XmlEnumValue("SOE")
    SOE("SOE"),
    @XmlEnumValue("REFLECT")
    REFLECT("REFLECT"),
    @XmlEnumValue("CLASSLOAD")
    CLASSLOAD("CLASSLOAD"),
    @XmlEnumValue("MAP")
    MAP("MAP"),
    @XmlEnumValue("BINDER")
    BINDER("BINDER"),
    @XmlEnumValue("HANDLER")
    HANDLER("HANDLER"),
    @XmlEnumValue("COMM")
    COMM("COMM"),
    @XmlEnumValue("UTIL")
    UTIL("UTIL"),
    @XmlEnumValue("PRINT")
    PRINT("PRINT"),
    @XmlEnumValue("EPAPER")
    EPAPER("EPAPER"),
    @XmlEnumValue("EXPORT")
    EXPORT("EXPORT"),
    /**
     * The constant name COM_32 differs from its wire string COM32, so conversions must use value()
     * and fromValue rather than name() and valueOf.
     */
    @XmlEnumValue("COM32")
    COM_32("COM32");
    private final String value;

    Enum_Log_Category(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants and compares their stored strings; an unknown or null input matches
     * nothing and throws IllegalArgumentException carrying that input.
     */
    public static Enum_Log_Category fromValue(String v) {
        for (Enum_Log_Category c: Enum_Log_Category.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
