/*
 * Maps the syntax format codes "xml" and "json" to enum constants for JAXB, with value() and
 * fromValue() converting between code and constant.
 */
package com.tormerel.comm.beans.soe;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_syn_format", namespace = "http://www.tormerel.com/schemas/ags_rest_soe")
@XmlEnum
public enum Enum_Syn_Format {

    @XmlEnumValue("xml")
    XML("xml"), @XmlEnumValue("json")
    JSON("json");
    private final String value;

    Enum_Syn_Format(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match: "XML" or null matches nothing and throws
     * IllegalArgumentException.
     */
    public static Enum_Syn_Format fromValue(String v) {
        for (Enum_Syn_Format c : Enum_Syn_Format.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
