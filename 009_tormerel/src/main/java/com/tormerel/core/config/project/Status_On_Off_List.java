/*
 * Maps the XML enumeration status_on_off_list onto three constants with texts "on", "off" and
 * "auto"; value() returns the text and fromValue converts it back.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "status_on_off_list")
@XmlEnum
public enum Status_On_Off_List {

    @XmlEnumValue("on")
    ON("on"),
    @XmlEnumValue("off")
    OFF("off"),
    @XmlEnumValue("auto")
    AUTO("auto");
    private final String value;

    Status_On_Off_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match, so "On" or "AUTO" throws IllegalArgumentException.
     */
    public static Status_On_Off_List fromValue(String v) {
        for (Status_On_Off_List c: Status_On_Off_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
