/*
 * Enumerates the log categories used in XML under this schema namespace and maps each constant to
 * its XML literal, which equals the constant name for every constant except COM_32.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_log_category", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
@XmlEnum
public enum Enum_Log_Category {

    SOE("SOE"),
    REFLECT("REFLECT"),
    CLASSLOAD("CLASSLOAD"),
    MAP("MAP"),
    BINDER("BINDER"),
    HANDLER("HANDLER"),
    COMM("COMM"),
    UTIL("UTIL"),
    PRINT("PRINT"),
    EPAPER("EPAPER"),
    EXPORT("EXPORT"),
    /**
     * JAXB reads and writes this constant as the literal COM32.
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
     * Matches exactly against the stored literal, so fromValue("COM32") returns COM_32, while
     * "com32", "COM_32" or null throw IllegalArgumentException.
     */
    public static Enum_Log_Category fromValue(String v) {
        for (Enum_Log_Category c : Enum_Log_Category.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
