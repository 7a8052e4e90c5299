package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The XmlEnumValue strings are the wire form that fromValue compares against. Constant names can
 * be renamed freely, but changing a string changes what the XML accepts.
 */
@XmlType(name = "enum_rest_gp_error_type", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Enum_Rest_Gp_Error_Type {

    @XmlEnumValue("failedToExecuteRequest")
    FAILED_TO_EXECUTE_REQUEST("failedToExecuteRequest"),
    @XmlEnumValue("noSuchToolConfigured")
    NO_SUCH_TOOL_CONFIGURED("noSuchToolConfigured");
    private final String value;

    Enum_Rest_Gp_Error_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Enum_Rest_Gp_Error_Type fromValue(String v) {
        for (Enum_Rest_Gp_Error_Type c: Enum_Rest_Gp_Error_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
