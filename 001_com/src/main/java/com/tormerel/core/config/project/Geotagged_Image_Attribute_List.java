/*
 * Lists the attribute sources a geotagged image can supply, from upload file names to EXIF fields.
 * Each source is tied to the exact label that appears in XML, and fromValue maps a label back to
 * its constant.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "geotagged_image_attribute_list")
@XmlEnum
public enum Geotagged_Image_Attribute_List {
	
	@XmlEnumValue("Uploadfile storage filename")
    UPLOADFILE___STORAGE___FILENAME("Uploadfile storage filename"),
	@XmlEnumValue("Uploadfile original filename")
    UPLOADFILE___ORIGINAL___FILENAME("Uploadfile original filename"),
	@XmlEnumValue("EXIF-Field Image Description")
    EXIF___FIELD___IMAGE___DESCRIPTION("EXIF-Field Image Description"),
    @XmlEnumValue("EXIF-Field model")
    EXIF___FIELD___MODEL("EXIF-Field model"),
    @XmlEnumValue("EXIF-Field date time")
    EXIF___FIELD___DATE___TIME("EXIF-Field date time"),
    @XmlEnumValue("EXIF-Field altitude")
    EXIF___FIELD___ALTITUDE("EXIF-Field altitude"),
    @XmlEnumValue("EXIF-Field speed")
    EXIF___FIELD___SPEED("EXIF-Field speed"),
    @XmlEnumValue("EXIF-Field img direction")
    EXIF___FIELD___IMG___DIRECTION("EXIF-Field img direction"),
    @XmlEnumValue("EXIF-Field latitude")
    EXIF___FIELD___LATITUDE("EXIF-Field latitude"),
    @XmlEnumValue("EXIF-Field longitude")
    EXIF___FIELD___LONGITUDE("EXIF-Field longitude"); 
    /**
     * The XML label, spaces and hyphens included; it is the only text fromValue matches against.
     */
    private final String value;

    Geotagged_Image_Attribute_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares labels exactly, case and spacing included: "EXIF-Field latitude" returns
     * EXIF___FIELD___LATITUDE. "EXIF-field latitude" or null finds no match and throws
     * IllegalArgumentException with the input as its message.
     */
    public static Geotagged_Image_Attribute_List fromValue(String v) {
        for (Geotagged_Image_Attribute_List c: Geotagged_Image_Attribute_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
