package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "fts_guiposition_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Fts_Guiposition_List {

    /**
     * The XmlEnumValue strings, not the constant names, appear in XML. For example, TOOLBAR
     * travels as "Toolbar".
     */
    @XmlEnumValue("Toolbar")
    TOOLBAR("Toolbar"),
    @XmlEnumValue("Queries")
    QUERIES("Queries");
    private final String value;

    Fts_Guiposition_List(String v) {
        value = v;
    }

    /**
     * Returns the wire string, which differs from name(): QUERIES.value() is "Queries".
     */
    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Fts_Guiposition_List fromValue(String v) {
        for (Fts_Guiposition_List c: Fts_Guiposition_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
