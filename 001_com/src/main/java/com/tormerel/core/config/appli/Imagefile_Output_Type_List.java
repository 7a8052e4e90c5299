package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Image format of blended map images (IMAGE_BLENDING imagefile_output_type): the image file formats
 * of EImageFormat. Callers read the token with value() and resolve it with EImageFormat.fromValue.
 */
@XmlType(name = "imagefile_output_type_list")
@XmlEnum
public enum Imagefile_Output_Type_List {

    /**
     * jpg/jpeg and tif/tiff are separate constants. A check against JPG does not match a
     * configured "jpeg", so test both spellings where the format matters.
     */
    @XmlEnumValue("png")
    PNG("png"),
    @XmlEnumValue("png8")
    PNG_8("png8"),
    @XmlEnumValue("png24")
    PNG_24("png24"),
    @XmlEnumValue("png32")
    PNG_32("png32"),
    @XmlEnumValue("jpg")
    JPG("jpg"),
    @XmlEnumValue("jpeg")
    JPEG("jpeg"),
    @XmlEnumValue("gif")
    GIF("gif"),
    @XmlEnumValue("bmp")
    BMP("bmp"),
    @XmlEnumValue("tif")
    TIF("tif"),
    @XmlEnumValue("tiff")
    TIFF("tiff");

    private final String value;

    Imagefile_Output_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is an exact, case-sensitive match. "PNG" or null throws IllegalArgumentException, with
     * the input as the message.
     */
    public static Imagefile_Output_Type_List fromValue(String v) {
        for (Imagefile_Output_Type_List c : Imagefile_Output_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
