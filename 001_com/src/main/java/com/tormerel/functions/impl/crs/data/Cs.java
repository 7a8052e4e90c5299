/*
 * JAXB enumeration of the cs attribute of Crs; value and fromValue map the constants by their
 * exact names.
 */
package com.tormerel.functions.impl.crs.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "cs")
@XmlEnum
public enum Cs {

    EN,
    NE,
    WS,
    SW,
    NW,
    WN;

    public String value() {
        return name();
    }

    public static Cs fromValue(String v) {
        // Text that matches no constant throws IllegalArgumentException.
        return valueOf(v);
    }

}
