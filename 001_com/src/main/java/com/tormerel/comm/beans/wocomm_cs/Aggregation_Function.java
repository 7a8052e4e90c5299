package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "aggregation_function", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Aggregation_Function {

    /**
     * TOP is the only constant, so fromValue accepts exactly "top". Renaming the constant leaves
     * the wire value unchanged.
     */
    @XmlEnumValue("top")
    TOP("top");
    private final String value;

    Aggregation_Function(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Aggregation_Function fromValue(String v) {
        for (Aggregation_Function c: Aggregation_Function.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
