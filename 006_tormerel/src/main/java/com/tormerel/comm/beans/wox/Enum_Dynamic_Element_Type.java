/*
 * Maps the two dynamic element kinds to their lowercase XML spellings, which JAXB reads from
 * @XmlEnumValue and value() and fromValue() translate by hand.
 */
package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_dynamic_element_type", namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
@XmlEnum
public enum Enum_Dynamic_Element_Type {

    @XmlEnumValue("string")
    STRING("string"),

    @XmlEnumValue("image")
    IMAGE("image");
    private final String value;

    Enum_Dynamic_Element_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is case-sensitive, so "IMAGE" throws IllegalArgumentException.
     */
    public static Enum_Dynamic_Element_Type fromValue(String v) {
        for (Enum_Dynamic_Element_Type c: Enum_Dynamic_Element_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
