package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Four outcomes. Constants use three underscores where the wire value has one, as in NO___SUCCESS
 * for "no_success".
 */
@XmlType(name = "success_multiedit_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Success_Multiedit_List {

    @XmlEnumValue("error")
    ERROR("error"),
    @XmlEnumValue("no_success")
    NO___SUCCESS("no_success"),
    @XmlEnumValue("partial_success")
    PARTIAL___SUCCESS("partial_success"),
    @XmlEnumValue("success")
    SUCCESS("success");
    private final String value;

    Success_Multiedit_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Success_Multiedit_List fromValue(String v) {
        for (Success_Multiedit_List c: Success_Multiedit_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
