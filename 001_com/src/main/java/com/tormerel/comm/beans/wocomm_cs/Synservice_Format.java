package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Three output formats; fromValue rejects case variants such as "JSON" with
 * IllegalArgumentException.
 */
@XmlType(name = "synservice_format", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Synservice_Format {

    @XmlEnumValue("image")
    IMAGE("image"),
    @XmlEnumValue("json")
    JSON("json"),
    @XmlEnumValue("xml")
    XML("xml");
    private final String value;

    Synservice_Format(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Synservice_Format fromValue(String v) {
        for (Synservice_Format c: Synservice_Format.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
