package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "resource_status", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Resource_Status {

    /**
     * Ordinals follow declaration order. Appending a constant keeps the existing ordinals, while
     * inserting one shifts every constant after it.
     */
    @XmlEnumValue("initialized")
    INITIALIZED("initialized"),
    @XmlEnumValue("initializing")
    INITIALIZING("initializing"),
    @XmlEnumValue("invalid")
    INVALID("invalid"),
    @XmlEnumValue("pending")
    PENDING("pending"),
    @XmlEnumValue("removed")
    REMOVED("removed"),
    @XmlEnumValue("started")
    STARTED("started"),
    @XmlEnumValue("unavailable")
    UNAVAILABLE("unavailable"),
    @XmlEnumValue("unloaded")
    UNLOADED("unloaded"),
    @XmlEnumValue("valid")
    VALID("valid"),
    @XmlEnumValue("available")
    AVAILABLE("available"),
    /**
     * notInitialized is camel case, unlike the rest. The wire value must keep the capital I, or
     * fromValue rejects it.
     */
    @XmlEnumValue("notInitialized")
    NOT_INITIALIZED("notInitialized");
    private final String value;

    Resource_Status(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Resource_Status fromValue(String v) {
        for (Resource_Status c: Resource_Status.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
