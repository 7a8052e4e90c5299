/*
 * Enum bound to the XML type on_off_list with the two constants ON and OFF, converted to and from
 * text by exact name.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "on_off_list")
@XmlEnum
public enum On_Off_List {

    ON,
    OFF;


    public String value() {
        return name();
    }


    /**
     * Delegates to valueOf, so the match is case-sensitive and an unknown name throws
     * IllegalArgumentException.
     */
    public static On_Off_List fromValue(String v) {
        return valueOf(v);
    }

}
