/*
 * Maps the four XML filter_control_type_list values (textbox, listbox, checkbox, date) to
 * constants. JAXB binds them through @XmlEnumValue, and fromValue resolves them in code.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "filter_control_type_list")
@XmlEnum
public enum Filter_Control_Type_List {

    @XmlEnumValue("textbox")
    TEXTBOX("textbox"),
    @XmlEnumValue("listbox")
    LISTBOX("listbox"),
    @XmlEnumValue("checkbox")
    CHECKBOX("checkbox"),
    @XmlEnumValue("date")
    DATE("date");
    private final String value;

    Filter_Control_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares exactly and case-sensitively against each constant's text. "listbox" gives LISTBOX,
     * while "ListBox" or null throws IllegalArgumentException.
     */
    public static Filter_Control_Type_List fromValue(String v) {
        for (Filter_Control_Type_List c: Filter_Control_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
