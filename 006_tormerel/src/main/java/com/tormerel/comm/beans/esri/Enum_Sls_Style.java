/*
 * Maps the simple line style strings of the ESRI schema to constants for JAXB. value() gives the
 * string each constant was built with, and fromValue() turns a string back into a constant.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_sls_style", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Sls_Style {

    @XmlEnumValue("esriSLSDash")
    ESRI_SLS_DASH("esriSLSDash"),
    @XmlEnumValue("esriSLSDashDot")
    ESRI_SLS_DASH_DOT("esriSLSDashDot"),
    @XmlEnumValue("esriSLSDashDotDot")
    ESRI_SLS_DASH_DOT_DOT("esriSLSDashDotDot"),
    @XmlEnumValue("esriSLSDot")
    ESRI_SLS_DOT("esriSLSDot"),
    @XmlEnumValue("esriSLSNull")
    ESRI_SLS_NULL("esriSLSNull"),
    @XmlEnumValue("esriSLSSolid")
    ESRI_SLS_SOLID("esriSLSSolid");
    private final String value;

    Enum_Sls_Style(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a linear, case-sensitive match over values(). A null or unmatched string, such as
     * "esriSLSDotted", ends in an IllegalArgumentException whose message is that string.
     */
    public static Enum_Sls_Style fromValue(final String v) {
        for (final Enum_Sls_Style c : Enum_Sls_Style.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}
