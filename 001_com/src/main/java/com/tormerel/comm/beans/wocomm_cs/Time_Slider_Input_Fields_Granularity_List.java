package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Wire strings are lowercase, and fromValue rejects "DATE" because the match is exact.
 */
@XmlType(name = "time_slider_input_fields_granularity_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Time_Slider_Input_Fields_Granularity_List {

    @XmlEnumValue("date")
    DATE("date"),
    @XmlEnumValue("date_and_time")
    DATE___AND___TIME("date_and_time");
    /**
     * Must equal the XmlEnumValue beside each constant, or fromValue and JAXB disagree on the wire
     * form.
     */
    private final String value;

    Time_Slider_Input_Fields_Granularity_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Time_Slider_Input_Fields_Granularity_List fromValue(String v) {
        // c.value is never null, so a null argument fails every equals and reaches the throw.
        for (Time_Slider_Input_Fields_Granularity_List c: Time_Slider_Input_Fields_Granularity_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
