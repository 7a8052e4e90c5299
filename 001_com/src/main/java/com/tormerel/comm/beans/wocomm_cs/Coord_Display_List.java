package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Wire values mix case, and one contains spaces. fromValue is case-sensitive, so "degree" or
 * "Decimal" throws.
 */
@XmlType(name = "coord_display_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Coord_Display_List {

    @XmlEnumValue("decimal")
    DECIMAL("decimal"),
    @XmlEnumValue("DEGREE")
    DEGREE("DEGREE"),
    /**
     * This value contains spaces and must be sent exactly, with single spaces between the words.
     */
    @XmlEnumValue("DEGREE DECIMAL MINUTES")
    DEGREE___DECIMAL___MINUTES("DEGREE DECIMAL MINUTES");
    private final String value;

    Coord_Display_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Coord_Display_List fromValue(String v) {
        for (Coord_Display_List c: Coord_Display_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
