package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "print_output_filetype_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Print_Output_Filetype_List {

    /**
     * Each XmlEnumValue must match the constructor argument beside it, because JAXB uses the
     * annotation and fromValue uses the field. The case differs on purpose: "pdf" versus "PDF (WEB
     * OPTIMIZED)".
     */
    @XmlEnumValue("pdf")
    PDF("pdf"),
    @XmlEnumValue("PDF (WEB OPTIMIZED)")
    PDF____WEB___OPTIMIZED__("PDF (WEB OPTIMIZED)"),
    @XmlEnumValue("jpg")
    JPG("jpg");
    private final String value;

    Print_Output_Filetype_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Print_Output_Filetype_List fromValue(String v) {
        for (Print_Output_Filetype_List c: Print_Output_Filetype_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
