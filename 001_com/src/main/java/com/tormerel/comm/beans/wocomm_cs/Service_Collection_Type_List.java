package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Wire values are lowercase with single underscores, and constant names turn each underscore into
 * three. For example CACHED___AGS___IMAGE is "cached_ags_image", so name() never matches value().
 */
@XmlType(name = "service_collection_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Service_Collection_Type_List {

    @XmlEnumValue("cached_ags_image")
    CACHED___AGS___IMAGE("cached_ags_image"),
    @XmlEnumValue("cached_ags_map")
    CACHED___AGS___MAP("cached_ags_map"),
    @XmlEnumValue("cached_bing")
    CACHED___BING("cached_bing"),
    @XmlEnumValue("cached_ogc_wmts")
    CACHED___OGC___WMTS("cached_ogc_wmts"),
    @XmlEnumValue("cached_osm")
    CACHED___OSM("cached_osm"),
    @XmlEnumValue("dynamic")
    DYNAMIC("dynamic"),
    @XmlEnumValue("dynamic_ags_image")
    DYNAMIC___AGS___IMAGE("dynamic_ags_image"),
    @XmlEnumValue("dynamic_ags_map")
    DYNAMIC___AGS___MAP("dynamic_ags_map"),
    @XmlEnumValue("dynamic_ogc_wms")
    DYNAMIC___OGC___WMS("dynamic_ogc_wms");
    private final String value;

    Service_Collection_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Service_Collection_Type_List fromValue(String v) {
        // Linear scan over nine constants; values() returns a fresh array on each call.
        for (Service_Collection_Type_List c: Service_Collection_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
