/*
 * The XML string is the constant name itself, so value() returns name() and fromValue() calls
 * valueOf().
 */
package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_index_info_method", namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
@XmlEnum
public enum Enum_Index_Info_Method {

    DEFAULT,

    DIAGONAL;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static Enum_Index_Info_Method fromValue(String v) {
        return valueOf(v);
    }

}
