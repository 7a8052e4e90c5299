/*
 * Binds five job message type strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_job_message_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Job_Message_Type {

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

    Enum_Job_Message_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive linear scan: "esriJobMessageTypeError" returns ESRI_JOB_MESSAGE_TYPE_ERROR;
     * any other text, including null, throws IllegalArgumentException with the input as message.
     */
    public static Enum_Job_Message_Type fromValue(String v) {
        for (Enum_Job_Message_Type c : Enum_Job_Message_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
