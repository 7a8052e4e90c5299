package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "processing_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Processing_Type_List {

    /**
     * Keep each XmlEnumValue identical to its constructor argument. JAXB maps wire text through
     * the annotation, while value() and fromValue use the field, so a mismatch makes them
     * disagree.
     */
    @XmlEnumValue("addremove")
    ADDREMOVE("addremove"),
    @XmlEnumValue("combined")
    COMBINED("combined"),
    @XmlEnumValue("separated")
    SEPARATED("separated");
    private final String value;

    Processing_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Processing_Type_List fromValue(String v) {
        for (Processing_Type_List c: Processing_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
