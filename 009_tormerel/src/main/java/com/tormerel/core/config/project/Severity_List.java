/*
 * Maps the XML enumeration severity_list onto five upper-case constants; value() returns each
 * one's XML text and fromValue resolves text back to a constant.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "severity_list")
@XmlEnum
public enum Severity_List {

    FATAL("FATAL"),
    ERROR("ERROR"),
    WARNING("WARNING"),
    /**
     * Only this constant needs an explicit XML name: without it JAXB would use the Java name
     * WARNING___UPGRADE instead of "WARNING_UPGRADE".
     */
    @XmlEnumValue("WARNING_UPGRADE")
    WARNING___UPGRADE("WARNING_UPGRADE"),
    DEBUG("DEBUG");
    private final String value;

    Severity_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Severity_List fromValue(String v) {
        for (Severity_List c: Severity_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
