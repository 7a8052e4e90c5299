/*
 * Holds the single raster export format. fromValue("GEOTIFF") returns GEOTIFF, and any other text,
 * such as "GeoTIFF", throws IllegalArgumentException.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "export_output_rasterfiletype_list")
@XmlEnum
public enum Export_Output_Rasterfiletype_List {

    GEOTIFF;

    public String value() {
        return name();
    }

    public static Export_Output_Rasterfiletype_List fromValue(String v) {
        return valueOf(v);
    }

}
