/*
 * Lists the two nettrace button kinds as XML strings. @XmlEnumValue drives JAXB binding, and the
 * same string is kept in label for value() and fromValue().
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Nettrace_Button_List
 *
 */
@XmlType(name = "nettrace_button_list")
@XmlEnum
public enum Nettrace_Button_List {

	@XmlEnumValue("Start-Flag")
	START___FLAG("Start-Flag"),
	@XmlEnumValue("Barrier")
	BARRIER("Barrier");
	
    private final String label;

    private Nettrace_Button_List(final String label) {
        this.label = label;
    }

    public String value() {
        return this.label;
    }

    /**
     * Scans values() with an exact, case-sensitive match. For example, "Barrier" returns BARRIER,
     * while "barrier" or null throws IllegalArgumentException.
     */
    public static Nettrace_Button_List fromValue(final String label) {
        for (Nettrace_Button_List obj : Nettrace_Button_List.values()) {
            if (obj.label.equals(label)) {
                return obj;
            }
        }

        throw new IllegalArgumentException(label);
    }
}
