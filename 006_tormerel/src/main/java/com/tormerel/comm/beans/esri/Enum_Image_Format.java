/*
 * Binds eleven image format strings to constants for JAXB and manual conversion; all but "Mixed"
 * are uppercase.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_image_format", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Image_Format {

    PNG("PNG"),
    @XmlEnumValue("PNG8")
    PNG_8("PNG8"),
    @XmlEnumValue("PNG24")
    PNG_24("PNG24"),
    @XmlEnumValue("PNG32")
    PNG_32("PNG32"),
    JPG("JPG"),
    JPEG("JPEG"),
    PDF("PDF"),
    BMP("BMP"),
    GIF("GIF"),
    SVG("SVG"),
    @XmlEnumValue("Mixed")
    MIXED("Mixed");
    private final String value;

    Enum_Image_Format(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "PNG8" gives PNG_8, while lowercase "png8" is rejected here with
     * IllegalArgumentException.
     */
    public static Enum_Image_Format fromValue(String v) {
        for (Enum_Image_Format c : Enum_Image_Format.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
