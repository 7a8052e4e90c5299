/*
 * Binds four resampling method strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_image_interpolation", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Image_Interpolation {

    /**
     * Constant names differ from the stored strings, which keep a single underscore, so value()
     * and fromValue() use the string, not name().
     */
    @XmlEnumValue("RSP_BilinearInterpolation")
    RSP___BILINEAR_INTERPOLATION("RSP_BilinearInterpolation"),
    @XmlEnumValue("RSP_CubicConvolution")
    RSP___CUBIC_CONVOLUTION("RSP_CubicConvolution"),
    @XmlEnumValue("RSP_Majority")
    RSP___MAJORITY("RSP_Majority"),
    @XmlEnumValue("RSP_NearestNeighbor")
    RSP___NEAREST_NEIGHBOR("RSP_NearestNeighbor");
    private final String value;

    Enum_Image_Interpolation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match: "RSP_Majority" gives RSP___MAJORITY, while the constant name as text throws
     * IllegalArgumentException.
     */
    public static Enum_Image_Interpolation fromValue(String v) {
        for (Enum_Image_Interpolation c : Enum_Image_Interpolation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
