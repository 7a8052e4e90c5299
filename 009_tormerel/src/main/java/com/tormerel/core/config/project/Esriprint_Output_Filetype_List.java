/*
 * Enumerates output file formats for Esri printing and converts between each constant and its XML
 * text.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "esriprint_output_filetype_list")
@XmlEnum
public enum Esriprint_Output_Filetype_List {

    PDF("PDF"),
    @XmlEnumValue("PNG32")
    PNG_32("PNG32"),
    @XmlEnumValue("PNG8")
    PNG_8("PNG8"),
    PNG("PNG"),
    JPG("JPG"),
    GIF("GIF"),
    EPS("EPS"),
    SVG("SVG"),
    SVGZ("SVGZ"),
    AIX("AIX"),
    BMP("BMP"),
    EMF("EMF"),
    TGA("TGA"),
    TIFF("TIFF");
    private final String value;

    Esriprint_Output_Filetype_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Esriprint_Output_Filetype_List fromValue(String v) {
        for (Esriprint_Output_Filetype_List c: Esriprint_Output_Filetype_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
