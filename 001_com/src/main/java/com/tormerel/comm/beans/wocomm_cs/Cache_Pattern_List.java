package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "cache_pattern_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Cache_Pattern_List {

    @XmlEnumValue("ags_rest")
    AGS___REST("ags_rest"),
    @XmlEnumValue("bing")
    BING("bing"),
    @XmlEnumValue("osm")
    OSM("osm"),
    @XmlEnumValue("wmts")
    WMTS("wmts"),
    @XmlEnumValue("wmts_kvp")
    WMTS___KVP("wmts_kvp");
    private final String value;

    Cache_Pattern_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Cache_Pattern_List fromValue(String v) {
        // A linear scan over values(), which returns a new array on each call; this is cheap for
        // five constants.
        for (Cache_Pattern_List c: Cache_Pattern_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
