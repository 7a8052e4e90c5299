/*
 * Binds the origin and destination relationship role strings to constants for JAXB, with value()
 * and fromValue() converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_role", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Role {

    @XmlEnumValue("esriRelRoleOrigin")
    ESRI_REL_ROLE_ORIGIN("esriRelRoleOrigin"),
    @XmlEnumValue("esriRelRoleDestination")
    ESRI_REL_ROLE_DESTINATION("esriRelRoleDestination");
    private final String value;

    Enum_Role(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match over both constants; unmatched text or null throws IllegalArgumentException with
     * the input as message.
     */
    public static Enum_Role fromValue(String v) {
        for (Enum_Role c : Enum_Role.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
