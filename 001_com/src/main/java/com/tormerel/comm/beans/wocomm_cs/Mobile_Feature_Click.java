package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "mobile_feature_click", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Mobile_Feature_Click {

    /**
     * The wire value contains a space, which a Java name cannot, so the constant uses underscores.
     * Matching still uses the spaced string exactly.
     */
    @XmlEnumValue("FEATURE DETAILS")
    FEATURE___DETAILS("FEATURE DETAILS");
    private final String value;

    Mobile_Feature_Click(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Mobile_Feature_Click fromValue(String v) {
        for (Mobile_Feature_Click c: Mobile_Feature_Click.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
