/*
 * Maps the symbol type codes of the ESRI schema (esriSMS, esriSLS, esriSFS, esriPMS, esriPFS,
 * esriTS) to constants for JAXB, with value() and fromValue() converting between constant and
 * code.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_symbol_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Symbol_Type {

    @XmlEnumValue("esriSMS")
    ESRI_SMS("esriSMS"),
    @XmlEnumValue("esriSLS")
    ESRI_SLS("esriSLS"),
    @XmlEnumValue("esriSFS")
    ESRI_SFS("esriSFS"),
    @XmlEnumValue("esriPMS")
    ESRI_PMS("esriPMS"),
    @XmlEnumValue("esriPFS")
    ESRI_PFS("esriPFS"),
    @XmlEnumValue("esriTS")
    ESRI_TS("esriTS");
    private final String value;

    Enum_Symbol_Type(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans for an exact match, so "esriTS" returns ESRI_TS, while "esrits" or null is rejected
     * with IllegalArgumentException.
     */
    public static Enum_Symbol_Type fromValue(final String v) {
        for (final Enum_Symbol_Type c : Enum_Symbol_Type.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}
