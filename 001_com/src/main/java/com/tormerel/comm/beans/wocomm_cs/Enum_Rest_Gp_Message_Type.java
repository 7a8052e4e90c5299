package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The wire values are spelled exactly as shown, including the esriJobMessageType prefix and camel
 * case. Because fromValue compares case-sensitively, "esrijobmessagetypeerror" throws rather than
 * matching ESRI_JOB_MESSAGE_TYPE_ERROR.
 */
@XmlType(name = "enum_rest_gp_message_type", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Enum_Rest_Gp_Message_Type {

    @XmlEnumValue("esriJobMessageTypeAbort")
    ESRI_JOB_MESSAGE_TYPE_ABORT("esriJobMessageTypeAbort"),
    @XmlEnumValue("esriJobMessageTypeEmpty")
    ESRI_JOB_MESSAGE_TYPE_EMPTY("esriJobMessageTypeEmpty"),
    @XmlEnumValue("esriJobMessageTypeError")
    ESRI_JOB_MESSAGE_TYPE_ERROR("esriJobMessageTypeError"),
    @XmlEnumValue("esriJobMessageTypeInformative")
    ESRI_JOB_MESSAGE_TYPE_INFORMATIVE("esriJobMessageTypeInformative"),
    @XmlEnumValue("esriJobMessageTypeWarning")
    ESRI_JOB_MESSAGE_TYPE_WARNING("esriJobMessageTypeWarning");
    private final String value;

    Enum_Rest_Gp_Message_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Enum_Rest_Gp_Message_Type fromValue(String v) {
        for (Enum_Rest_Gp_Message_Type c: Enum_Rest_Gp_Message_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
