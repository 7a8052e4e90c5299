/*
 * Maps the XML strings Alle and Aktive to enum constants for JAXB.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "Status")
@XmlEnum
public enum Status {

    @XmlEnumValue("Alle")
    ALLE("Alle"),
    @XmlEnumValue("Aktive")
    AKTIVE("Aktive");
    private final String value;

    Status(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is a case-sensitive linear scan: "Aktive" gives AKTIVE, while "aktive" or null
     * throws IllegalArgumentException.
     */
    public static Status fromValue(String v) {
        for (Status c: Status.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
