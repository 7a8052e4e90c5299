package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Wire strings are lowercase and matched exactly, so fromValue rejects "ALL".
 */
@XmlType(name = "type_id_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Type_Id_List {

    @XmlEnumValue("ags")
    AGS("ags"),
    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("config")
    CONFIG("config"),
    @XmlEnumValue("toc")
    TOC("toc");
    /**
     * Must equal the XmlEnumValue on each constant, or value() and JAXB disagree.
     */
    private final String value;

    Type_Id_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Type_Id_List fromValue(String v) {
        for (Type_Id_List c: Type_Id_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
