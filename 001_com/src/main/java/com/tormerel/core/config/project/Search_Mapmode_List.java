/*
 * Binds the three search map mode labels in the XML, such as "map and pan", to enum constants;
 * value() gives back the exact label that is read or written.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "search_mapmode_list")
@XmlEnum
public enum Search_Mapmode_List {


	@XmlEnumValue("map and zoom")
	MAP___AND___ZOOM("map and zoom"),
	@XmlEnumValue("map and pan")
	MAP___AND___PAN("map and pan"),
	@XmlEnumValue("no map update")
	NO___MAP___UPDATE("no map update");
    private final String label;

    Search_Mapmode_List(String label) {
        this.label = label;
    }

    public String value() {
        return label;
    }

    /**
     * A label with other casing, an unknown label or null matches no constant and raises
     * IllegalArgumentException carrying that label.
     */
    public static Search_Mapmode_List fromValue(String label) {
        for (Search_Mapmode_List e: Search_Mapmode_List.values()) {
            if (e.label.equals(label)) {
                return e;
            }
        }
        throw new IllegalArgumentException(label);
    }



}
