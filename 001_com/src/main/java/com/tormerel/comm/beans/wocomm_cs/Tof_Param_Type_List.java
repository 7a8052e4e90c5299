package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * "date" is also a wire string in Time_Slider_Input_Fields_Granularity_List, but the two enums are
 * separate types and do not convert into each other.
 */
@XmlType(name = "tof_param_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Tof_Param_Type_List {

    @XmlEnumValue("textbox")
    TEXTBOX("textbox"),
    @XmlEnumValue("listbox")
    LISTBOX("listbox"),
    @XmlEnumValue("checkbox")
    CHECKBOX("checkbox"),
    @XmlEnumValue("date")
    DATE("date");
    /**
     * Must equal the XmlEnumValue on each constant, or value() and fromValue drift from the XML.
     */
    private final String value;

    Tof_Param_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Tof_Param_Type_List fromValue(String v) {
        for (Tof_Param_Type_List c: Tof_Param_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
