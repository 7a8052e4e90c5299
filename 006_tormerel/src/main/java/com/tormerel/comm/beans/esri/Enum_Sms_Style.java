/*
 * Maps the simple marker style strings of the ESRI schema to constants for JAXB. The string kept
 * by each constant is what is read and written, and fromValue() is the reverse of value().
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_sms_style", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Sms_Style {

    @XmlEnumValue("esriSMSCircle")
    ESRI_SMS_CIRCLE("esriSMSCircle"),
    @XmlEnumValue("esriSMSCross")
    ESRI_SMS_CROSS("esriSMSCross"),
    @XmlEnumValue("esriSMSDiamond")
    ESRI_SMS_DIAMOND("esriSMSDiamond"),
    @XmlEnumValue("esriSMSSquare")
    ESRI_SMS_SQUARE("esriSMSSquare"),
    @XmlEnumValue("esriSMSX")
    ESRI_SMSX("esriSMSX");
    private final String value;

    Enum_Sms_Style(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant whose string equals v exactly, so "esriSMSX" gives ESRI_SMSX, and
     * anything else, null included, throws.
     */
    public static Enum_Sms_Style fromValue(final String v) {
        for (final Enum_Sms_Style c : Enum_Sms_Style.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}
