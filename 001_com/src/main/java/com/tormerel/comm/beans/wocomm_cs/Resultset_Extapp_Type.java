package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How the client shows an external application of a created result set: in a floating, hidden or
 * left iframe, or in a popup window.
 */
@XmlType(name = "resultset_extapp_type", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Resultset_Extapp_Type {

    /**
     * Resultset_Extapp.getType returns this constant when the type attribute is absent, so
     * renaming or removing it changes that fallback.
     */
    @XmlEnumValue("iframe_floating")
    IFRAME___FLOATING("iframe_floating"),
    @XmlEnumValue("iframe_hidden")
    IFRAME___HIDDEN("iframe_hidden"),
    @XmlEnumValue("iframe_left")
    IFRAME___LEFT("iframe_left"),
    @XmlEnumValue("popup")
    POPUP("popup");
    private final String value;

    Resultset_Extapp_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Resultset_Extapp_Type fromValue(String v) {
        // This matches the constructor string, not the XmlEnumValue, so keep both equal for every
        // constant.
        for (Resultset_Extapp_Type c: Resultset_Extapp_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
