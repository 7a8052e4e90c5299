package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * jpeg and jpg are separate constants, so code that matches one does not match the other.
 */
@XmlType(name = "upload_mime_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Upload_Mime_List {

    @XmlEnumValue("csv")
    CSV("csv"),
    @XmlEnumValue("dwg")
    DWG("dwg"),
    @XmlEnumValue("dxf")
    DXF("dxf"),
    /**
     * gpx_1_0 and gpx_1_1 are distinct values. The triple underscores in the Java names correspond
     * to single underscores on the wire.
     */
    @XmlEnumValue("gpx_1_0")
    GPX___1___0("gpx_1_0"),
    @XmlEnumValue("gpx_1_1")
    GPX___1___1("gpx_1_1"),
    @XmlEnumValue("jpeg")
    JPEG("jpeg"),
    @XmlEnumValue("jpg")
    JPG("jpg"),
    @XmlEnumValue("lpk")
    LPK("lpk"),
    @XmlEnumValue("png")
    PNG("png"),
    @XmlEnumValue("txt")
    TXT("txt"),
    /**
     * An ordinary value here: fromValue matches only this exact word.
     */
    @XmlEnumValue("wildcard")
    WILDCARD("wildcard"),
    @XmlEnumValue("zip")
    ZIP("zip");
    private final String value;

    Upload_Mime_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Upload_Mime_List fromValue(String v) {
        for (Upload_Mime_List c: Upload_Mime_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
