/*
 * Maps the two call mode strings of the XML schema to constants. fromValue finds a constant by an
 * exact, case-sensitive match: "HTTP GET" gives HTTP___GET, while "http get" or null throws
 * IllegalArgumentException.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "externalapp_call_mode_list")
@XmlEnum
public enum Externalapp_Call_Mode_List {

    @XmlEnumValue("HTTP GET")
    HTTP___GET("HTTP GET"),
    @XmlEnumValue("HTTP POST")
    HTTP___POST("HTTP POST");
    private final String value;

    Externalapp_Call_Mode_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Externalapp_Call_Mode_List fromValue(String v) {
        for (Externalapp_Call_Mode_List c: Externalapp_Call_Mode_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
