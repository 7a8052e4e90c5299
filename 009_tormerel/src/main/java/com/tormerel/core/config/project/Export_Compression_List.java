/*
 * Holds three export compression choices whose XML text is the constant name itself.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "export_compression_list")
@XmlEnum
public enum Export_Compression_List {

    NONE,
    JPG,
    LZW;

    public String value() {
        return name();
    }

    public static Export_Compression_List fromValue(String v) {
        // valueOf rejects unknown text with IllegalArgumentException and null with
        // NullPointerException.
        return valueOf(v);
    }

}
