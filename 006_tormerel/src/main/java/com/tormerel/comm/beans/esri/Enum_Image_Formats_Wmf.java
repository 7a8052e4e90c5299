/*
 * Binds four lowercase image format strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_image_formats_wmf", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Image_Formats_Wmf {

    @XmlEnumValue("png8")
    PNG_8("png8"),
    @XmlEnumValue("png24")
    PNG_24("png24"),
    @XmlEnumValue("png32")
    PNG_32("png32"),
    @XmlEnumValue("jpg")
    JPG("jpg");
    private final String value;

    Enum_Image_Formats_Wmf(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Accepts only "png8", "png24", "png32" and "jpg", in exact case; "png" alone, or null,
     * matches nothing and throws IllegalArgumentException.
     */
    public static Enum_Image_Formats_Wmf fromValue(String v) {
        for (Enum_Image_Formats_Wmf c : Enum_Image_Formats_Wmf.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
