package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the other enums here, the wire values are uppercase and equal the constant names, so
 * name() and value() agree.
 */
@XmlType(name = "statistics_operator", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Statistics_Operator {

    @XmlEnumValue("EQUAL")
    EQUAL("EQUAL"),
    @XmlEnumValue("NOT_EQUAL")
    NOT_EQUAL("NOT_EQUAL"),
    @XmlEnumValue("GREATER")
    GREATER("GREATER"),
    @XmlEnumValue("GREATER_EQUAL")
    GREATER_EQUAL("GREATER_EQUAL"),
    @XmlEnumValue("SMALLER")
    SMALLER("SMALLER"),
    @XmlEnumValue("SMALLER_EQUAL")
    SMALLER_EQUAL("SMALLER_EQUAL");
    private final String value;

    Statistics_Operator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Statistics_Operator fromValue(String v) {
        for (Statistics_Operator c: Statistics_Operator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
