package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fts_guiposition_list.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="fts_guiposition_list">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Toolbar"/>
 *     &lt;enumeration value="Queries"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "fts_guiposition_list")
@XmlEnum
public enum Fts_Guiposition_List {

    @XmlEnumValue("Toolbar")
    TOOLBAR("Toolbar"),
    @XmlEnumValue("Queries")
    QUERIES("Queries");
    private final String label;

    private Fts_Guiposition_List(String v) {
        label = v;
    }

    public String value() {
        return label;
    }

    /**
     * Matches the exact, case-sensitive label and not the constant name, so "Toolbar" works but
     * "TOOLBAR" does not.
     */
    public static Fts_Guiposition_List fromValue(String v) {
    	for(Fts_Guiposition_List t : values()) {
    		if(t.label.equals(v))
    			return t;
    	}
    	// An unknown or null label fails here instead of returning null.
    	throw new IllegalArgumentException(v);
    }

}
