package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Every wire string starts with service_user_. fromValue needs the full string, so a bare suffix
 * such as "wms" is rejected.
 */
@XmlType(name = "user_service_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum User_Service_List {

    @XmlEnumValue("service_user_agsgprest")
    SERVICE___USER___AGSGPREST("service_user_agsgprest"),
    @XmlEnumValue("service_user_agsimagerest")
    SERVICE___USER___AGSIMAGEREST("service_user_agsimagerest"),
    @XmlEnumValue("service_user_agsrest")
    SERVICE___USER___AGSREST("service_user_agsrest"),
    @XmlEnumValue("service_user_wms")
    SERVICE___USER___WMS("service_user_wms");
    /**
     * Must equal the XmlEnumValue on each constant, or value() and fromValue drift from what JAXB
     * writes.
     */
    private final String value;

    User_Service_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static User_Service_List fromValue(String v) {
        for (User_Service_List c: User_Service_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
