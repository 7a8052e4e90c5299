package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "repmodelswitch_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Repmodelswitch_Type_List {

    /**
     * compact is the only accepted value. A new constant needs both the XmlEnumValue and a
     * matching constructor argument, or the two lookups will disagree.
     */
    @XmlEnumValue("compact")
    COMPACT("compact");
    private final String value;

    Repmodelswitch_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Repmodelswitch_Type_List fromValue(String v) {
        for (Repmodelswitch_Type_List c: Repmodelswitch_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
