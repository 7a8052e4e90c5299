package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Constant names use three underscores where the wire value has one, so write through value(), not
 * name().
 */
@XmlType(name = "selection_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Selection_Type_List {

    @XmlEnumValue("add")
    ADD("add"),
    @XmlEnumValue("addremove")
    ADDREMOVE("addremove"),
    @XmlEnumValue("addremove_attributive")
    ADDREMOVE___ATTRIBUTIVE("addremove_attributive"),
    @XmlEnumValue("addremove_spatial")
    ADDREMOVE___SPATIAL("addremove_spatial"),
    @XmlEnumValue("new")
    NEW("new"),
    @XmlEnumValue("show")
    SHOW("show"),
    @XmlEnumValue("subtract")
    SUBTRACT("subtract");
    private final String value;

    Selection_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Selection_Type_List fromValue(String v) {
        for (Selection_Type_List c: Selection_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the rejected input itself, so a null input gives an exception with a null
        // message.
        throw new IllegalArgumentException(v);
    }

}
