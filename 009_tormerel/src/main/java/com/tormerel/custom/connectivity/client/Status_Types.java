/*
 * Binds the XML status_types enumeration to Java constants; value() and fromValue() convert by
 * exact constant name, so the XML text must match case.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * &lt;p&gt;Java class for status_types.
 * 
 */
@XmlType(name = "status_types")
@XmlEnum
public enum Status_Types {

    SUCCESS,
    ERROR,
    WARN;

    public String value() {
        return name();
    }

    /**
     * Text that matches no constant throws IllegalArgumentException.
     */
    public static Status_Types fromValue(String v) {
        return valueOf(v);
    }

}
