/*
 * Maps each scale bar unit label used in the XML, such as "Feet (ft)", to one enum constant for
 * JAXB binding; value() returns that label and fromValue() does the reverse lookup.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "scalebar_unit_list")
@XmlEnum
public enum Scalebar_Unit_List {


	@XmlEnumValue("Meters (m)")
	METERS____M__("Meters (m)"),
	@XmlEnumValue("Feet (ft)")
	FEET____FT__("Feet (ft)"),
	@XmlEnumValue("Miles (mi)")
	MILES____MI__("Miles (mi)"),
	@XmlEnumValue("Kilometers (km)")
	KILOMETERS____KM__("Kilometers (km)"),
	@XmlEnumValue("Decimal degree (deg)")
	DECIMAL___DEGREE____DEG__("Decimal degree (deg)");
    private final String label;

    Scalebar_Unit_List(String label) {
        this.label = label;
    }

    public String value() {
        return label;
    }

    /**
     * Scans values() in declaration order with a case-sensitive equals, so "feet (ft)", an unknown
     * label or null matches nothing and throws IllegalArgumentException.
     */
    public static Scalebar_Unit_List fromValue(String label) {
        for (Scalebar_Unit_List e: Scalebar_Unit_List.values()) {
            if (e.label.equals(label)) {
                return e;
            }
        }
        throw new IllegalArgumentException(label);
    }



}
