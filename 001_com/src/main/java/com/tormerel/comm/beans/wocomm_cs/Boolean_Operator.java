package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "boolean_operator", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Boolean_Operator {

    /**
     * Wire values are lower case and fromValue is case-sensitive, so "AND" or "Or" throw
     * IllegalArgumentException.
     */
    @XmlEnumValue("and")
    AND("and"),
    @XmlEnumValue("or")
    OR("or");
    private final String value;

    Boolean_Operator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Boolean_Operator fromValue(String v) {
        for (Boolean_Operator c: Boolean_Operator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
