package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Only xlsx is accepted here. fromValue therefore throws for every other string, including formats
 * that Epaper_Output_Filetype_List accepts, such as "pdf".
 */
@XmlType(name = "export_output_filetype_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Export_Output_Filetype_List {

    @XmlEnumValue("xlsx")
    XLSX("xlsx");
    private final String value;

    Export_Output_Filetype_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Export_Output_Filetype_List fromValue(String v) {
        for (Export_Output_Filetype_List c: Export_Output_Filetype_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
