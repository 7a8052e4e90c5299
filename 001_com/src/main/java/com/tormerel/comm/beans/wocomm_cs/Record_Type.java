package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "record_type", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Record_Type {

    /**
     * The XmlEnumValue text appears in the XML, not the constant name. It must stay equal to the
     * constructor argument, or JAXB and fromValue will accept different strings.
     */
    @XmlEnumValue("maptip")
    MAPTIP("maptip"),
    @XmlEnumValue("search")
    SEARCH("search");
    private final String value;

    Record_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Record_Type fromValue(String v) {
        for (Record_Type c: Record_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
