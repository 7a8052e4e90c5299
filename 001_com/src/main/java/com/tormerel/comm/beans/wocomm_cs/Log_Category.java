package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Constants with a triple underscore stand for a single underscore on the wire, e.g.
 * FULLTEXTSEARCH___INDICES is "fulltextsearch_indices".
 */
@XmlType(name = "log_category", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Log_Category {

    @XmlEnumValue("authorization")
    AUTHORIZATION("authorization"),
    @XmlEnumValue("bridge")
    BRIDGE("bridge"),
    @XmlEnumValue("client")
    CLIENT("client"),
    @XmlEnumValue("config")
    CONFIG("config"),
    @XmlEnumValue("controller")
    CONTROLLER("controller"),
    @XmlEnumValue("custom")
    CUSTOM("custom"),
    @XmlEnumValue("fulltextsearch_indices")
    FULLTEXTSEARCH___INDICES("fulltextsearch_indices"),
    @XmlEnumValue("fulltextsearch_search")
    FULLTEXTSEARCH___SEARCH("fulltextsearch_search"),
    @XmlEnumValue("functions_editing")
    FUNCTIONS___EDITING("functions_editing"),
    @XmlEnumValue("functions_nettrace")
    FUNCTIONS___NETTRACE("functions_nettrace"),
    @XmlEnumValue("geoserver")
    GEOSERVER("geoserver"),
    @XmlEnumValue("jdbc")
    JDBC("jdbc"),
    @XmlEnumValue("ldap")
    LDAP("ldap"),
    @XmlEnumValue("memory")
    MEMORY("memory"),
    @XmlEnumValue("net")
    NET("net"),
    @XmlEnumValue("thread")
    THREAD("thread"),
    @XmlEnumValue("thread_activity")
    THREAD___ACTIVITY("thread_activity"),
    @XmlEnumValue("user")
    USER("user"),
    @XmlEnumValue("usermanagement")
    USERMANAGEMENT("usermanagement"),
    @XmlEnumValue("util")
    UTIL("util");
    /**
     * Must equal the matching XmlEnumValue: fromValue reads this field while JAXB reads the
     * annotation, so the two would disagree if only one changed.
     */
    private final String value;

    Log_Category(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Log_Category fromValue(String v) {
        // valueOf expects the Java name and would reject "thread_activity"; wire strings go
        // through this loop instead.
        for (Log_Category c: Log_Category.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
