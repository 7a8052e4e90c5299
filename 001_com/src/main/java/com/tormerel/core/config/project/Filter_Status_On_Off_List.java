/*
 * Maps the XML filter_status_on_off_list values "show" and "hide" to SHOW and HIDE, both for JAXB
 * binding and for lookup through fromValue.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "filter_status_on_off_list")
@XmlEnum
public enum Filter_Status_On_Off_List {

    @XmlEnumValue("show")
    SHOW("show"),
    @XmlEnumValue("hide")
    HIDE("hide");
    private final String value;

    Filter_Status_On_Off_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively: "hide" returns HIDE, while "Hide", any other text or null throws
     * IllegalArgumentException.
     */
    public static Filter_Status_On_Off_List fromValue(String v) {
        for (Filter_Status_On_Off_List c: Filter_Status_On_Off_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
