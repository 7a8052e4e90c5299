package com.tormerel.comm.beans.comm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_request_format.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="enum_request_format">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="html"/>
 *     &lt;enumeration value="json"/>
 *     &lt;enumeration value="pjson"/>
 *     &lt;enumeration value="kmz"/>
 *     &lt;enumeration value="amf"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "enum_request_format", namespace = "http://www.tormerel.com/schemas/ags_rest_common")
@XmlEnum
public enum Enum_Request_Format {

    /**
     * 
     * @see "HTML format"
     */
    @XmlEnumValue("html")
    HTML("html"),

    /**
     * 
     * @see "JSON format"
     */
    @XmlEnumValue("json")
    JSON("json"),

    /**
     * 
     * @see "Pretty JSON format"
     */
    @XmlEnumValue("pjson")
    PJSON("pjson"),

    /**
     * 
     * @see "KMZ format"
     */
    @XmlEnumValue("kmz")
    KMZ("kmz"),

    /**
     * 
     * @see "AMF message format"
     */
    @XmlEnumValue("amf")
    AMF("amf");
    private final String value;

    Enum_Request_Format(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "JSON" is rejected and only "json" maps to JSON.
     */
    public static Enum_Request_Format fromValue(String v) {
        for (Enum_Request_Format c : Enum_Request_Format.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unknown text throws, with the bad value as the message; a null argument throws
        // NullPointerException from equals instead.
        throw new IllegalArgumentException(v);
    }

}
