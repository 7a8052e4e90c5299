/*
 * Names the three ways a multipart geometry can be split, binding each constant to its XML text.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "explode_multipart_mode_list")
@XmlEnum
public enum Explode_Multipart_Mode_List {

    /**
     * The constant names use triple underscores while the XML text uses single ones, so the
     * annotation is what maps "All_Parts_to_Features" to ALL___PARTS___TO___FEATURES.
     */
    @XmlEnumValue("All_Parts_to_Features")
    ALL___PARTS___TO___FEATURES("All_Parts_to_Features"),
    @XmlEnumValue("Keep_only_Outlines")
    KEEP___ONLY___OUTLINES("Keep_only_Outlines"),
    @XmlEnumValue("Keep_Holes_as_Holes")
    KEEP___HOLES___AS___HOLES("Keep_Holes_as_Holes");
    private final String value;

    Explode_Multipart_Mode_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Explode_Multipart_Mode_List fromValue(String v) {
        for (Explode_Multipart_Mode_List c: Explode_Multipart_Mode_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
