/*
 * Binds three normalization method strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_normalization_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Normalization_Type {

    @XmlEnumValue("esriNormalizeByField")
    ESRI_NORMALIZE_BY_FIELD("esriNormalizeByField"),
    @XmlEnumValue("esriNormalizeByLog")
    ESRI_NORMALIZE_BY_LOG("esriNormalizeByLog"),
    @XmlEnumValue("esriNormalizeByPercentOfTotal")
    ESRI_NORMALIZE_BY_PERCENT_OF_TOTAL("esriNormalizeByPercentOfTotal");
    private final String value;

    Enum_Normalization_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares against each stored string in declaration order; "esriNormalizeByLog" returns
     * ESRI_NORMALIZE_BY_LOG after two comparisons.
     */
    public static Enum_Normalization_Type fromValue(String v) {
        for (Enum_Normalization_Type c : Enum_Normalization_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // No match, including null because equals(null) is false, throws with the input as
        // message.
        throw new IllegalArgumentException(v);
    }

}
