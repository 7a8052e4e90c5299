/*
 * Binds eight lowercase image format strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_image_formats", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Image_Formats {

    /**
     * The combined string "jpgpng" is its own constant; fromValue() does no splitting, so "jpg"
     * and "png" resolve separately.
     */
    @XmlEnumValue("jpgpng")
    JPGPNG("jpgpng"),
    @XmlEnumValue("png")
    PNG("png"),
    @XmlEnumValue("png8")
    PNG_8("png8"),
    @XmlEnumValue("png24")
    PNG_24("png24"),
    @XmlEnumValue("jpg")
    JPG("jpg"),
    @XmlEnumValue("bmp")
    BMP("bmp"),
    @XmlEnumValue("gif")
    GIF("gif"),
    @XmlEnumValue("tiff")
    TIFF("tiff");
    private final String value;

    Enum_Image_Formats(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match in declaration order; "PNG" in uppercase, or null, throws
     * IllegalArgumentException with the input as message.
     */
    public static Enum_Image_Formats fromValue(String v) {
        for (Enum_Image_Formats c : Enum_Image_Formats.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
