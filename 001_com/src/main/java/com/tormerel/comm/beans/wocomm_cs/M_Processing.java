package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "m_processing", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum M_Processing {

    @XmlEnumValue("attributive")
    ATTRIBUTIVE("attributive"),
    @XmlEnumValue("full")
    FULL("full"),
    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("spatial")
    SPATIAL("spatial");
    private final String value;

    M_Processing(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static M_Processing fromValue(String v) {
        for (M_Processing c: M_Processing.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
