package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Image formats by lower-case wire value. svg and svgz are separate constants, and matching is
 * whole-string equality, so "svgz" never resolves to SVG. Mixed-case input such as "PNG" throws.
 */
@XmlType(name = "export_imageformat_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Export_Imageformat_List {

    @XmlEnumValue("eps")
    EPS("eps"),
    @XmlEnumValue("gif")
    GIF("gif"),
    @XmlEnumValue("jpg")
    JPG("jpg"),
    @XmlEnumValue("pdf")
    PDF("pdf"),
    @XmlEnumValue("png")
    PNG("png"),
    @XmlEnumValue("svg")
    SVG("svg"),
    @XmlEnumValue("svgz")
    SVGZ("svgz");
    private final String value;

    Export_Imageformat_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Export_Imageformat_List fromValue(String v) {
        for (Export_Imageformat_List c: Export_Imageformat_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
