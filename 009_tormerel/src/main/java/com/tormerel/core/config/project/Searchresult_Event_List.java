/*
 * Maps the XML enumeration searchresult_event_list onto two constants whose XML text is the
 * mixed-case word "OnMouseOver" or "OnClick"; value() returns that text and fromValue converts it
 * back.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "searchresult_event_list")
@XmlEnum
public enum Searchresult_Event_List {

    @XmlEnumValue("OnMouseOver")
    ON_MOUSE_OVER("OnMouseOver"),
    @XmlEnumValue("OnClick")
    ON_CLICK("OnClick");
    private final String value;

    Searchresult_Event_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case matters: "onclick" does not match ON_CLICK and throws IllegalArgumentException.
     */
    public static Searchresult_Event_List fromValue(String v) {
        for (Searchresult_Event_List c: Searchresult_Event_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
