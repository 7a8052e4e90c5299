/*
 * Maps the XML filter_active_on_off_list values "on" and "off" to ON and OFF, both for JAXB
 * binding and for lookup through fromValue.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "filter_active_on_off_list")
@XmlEnum
public enum Filter_Active_On_Off_List {

    @XmlEnumValue("on")
    ON("on"),
    @XmlEnumValue("off")
    OFF("off");
    private final String value;

    Filter_Active_On_Off_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches case-sensitively: "on" returns ON, while "ON", an unknown word or null throws
     * IllegalArgumentException.
     */
    public static Filter_Active_On_Off_List fromValue(String v) {
        for (Filter_Active_On_Off_List c: Filter_Active_On_Off_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
