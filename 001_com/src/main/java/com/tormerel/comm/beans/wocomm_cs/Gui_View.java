package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "gui_view", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Gui_View {

    /**
     * Constant names use triple underscores for the single underscores of the wire text. For
     * example, MAP___CENTRIC___BASIC is map_centric_basic. fromValue needs that exact lower-case
     * text.
     */
    @XmlEnumValue("map_centric")
    MAP___CENTRIC("map_centric"),
    @XmlEnumValue("map_centric_basic")
    MAP___CENTRIC___BASIC("map_centric_basic");
    private final String value;

    Gui_View(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Gui_View fromValue(String v) {
        for (Gui_View c: Gui_View.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
