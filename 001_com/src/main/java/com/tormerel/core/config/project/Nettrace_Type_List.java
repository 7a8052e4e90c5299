/*
 * Lists the two nettrace trace types as XML strings. Each constant pairs an @XmlEnumValue for JAXB
 * with an identical label used by value() and fromValue().
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for nettrace_type_list
 *
 */

@XmlType(name = "nettrace_type_list")
@XmlEnum

public enum Nettrace_Type_List {
	@XmlEnumValue("Find connected")
	FIND___CONNECTED("Find connected"),
	@XmlEnumValue("Find disconnected")
	FIND___DISCONNECTED("Find disconnected");

    private final String label;

    private Nettrace_Type_List(final String label) {
        this.label = label;
    }

    public String value() {
        return this.label;
    }

    /**
     * Does a linear, case-sensitive search. For example, "Find connected" returns
     * FIND___CONNECTED, while "find connected" or null throws IllegalArgumentException with the
     * input as its message.
     */
    public static Nettrace_Type_List fromValue(final String label) {
        for (Nettrace_Type_List obj : Nettrace_Type_List.values()) {
            if (obj.label.equals(label)) {
                return obj;
            }
        }

        throw new IllegalArgumentException(label);
    }
}
