/*
 * Binds three parameter requirement strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_parameter_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Parameter_Type {

    @XmlEnumValue("esriGPParameterTypeRequired")
    ESRI_GP_PARAMETER_TYPE_REQUIRED("esriGPParameterTypeRequired"),
    @XmlEnumValue("esriGPParameterTypeOptional")
    ESRI_GP_PARAMETER_TYPE_OPTIONAL("esriGPParameterTypeOptional"),
    @XmlEnumValue("esriGPParameterTypeDerived")
    ESRI_GP_PARAMETER_TYPE_DERIVED("esriGPParameterTypeDerived");
    private final String value;

    Enum_Parameter_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive scan: "esriGPParameterTypeDerived" gives ESRI_GP_PARAMETER_TYPE_DERIVED;
     * unmatched text or null throws IllegalArgumentException.
     */
    public static Enum_Parameter_Type fromValue(String v) {
        for (Enum_Parameter_Type c : Enum_Parameter_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
