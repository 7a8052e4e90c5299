package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Wire strings come from the XmlEnumValue annotations, not the constant names, so
 * NORTHARROW___COPYRIGHT still reads and writes "northarrow_copyright".
 */
@XmlType(name = "imagelayer_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Imagelayer_Type_List {

    @XmlEnumValue("mainmap")
    MAINMAP("mainmap"),
    @XmlEnumValue("northarrow_copyright")
    NORTHARROW___COPYRIGHT("northarrow_copyright"),
    @XmlEnumValue("overview")
    OVERVIEW("overview"),
    @XmlEnumValue("scalebar")
    SCALEBAR("scalebar"),
    @XmlEnumValue("selection")
    SELECTION("selection");
    /**
     * Holds the same string as the annotation and is what fromValue matches against, so the
     * annotation and the constructor argument must change together.
     */
    private final String value;

    Imagelayer_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Imagelayer_Type_List fromValue(String v) {
        for (Imagelayer_Type_List c: Imagelayer_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
