package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Renaming a constant keeps the XML, since XmlEnumValue sets the string. Changing a string breaks
 * existing documents.
 */
@XmlType(name = "time_slider_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Time_Slider_Type_List {

    @XmlEnumValue("time_point")
    TIME___POINT("time_point"),
    @XmlEnumValue("time_range")
    TIME___RANGE("time_range");
    private final String value;

    Time_Slider_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Time_Slider_Type_List fromValue(String v) {
        // A null argument fails every equals and reaches the throw with a null message.
        for (Time_Slider_Type_List c: Time_Slider_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
