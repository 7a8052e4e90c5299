package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The XmlEnumValue strings are the wire format. The triple underscores in constant names only
 * stand for a single underscore, so GEO___BOOKMARK travels as "geo_bookmark". Reordering constants
 * changes ordinal() and values() order but not the XML.
 */
@XmlType(name = "extcallid_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Extcallid_Type_List {

    @XmlEnumValue("basemap")
    BASEMAP("basemap"),
    @XmlEnumValue("editlayer")
    EDITLAYER("editlayer"),
    @XmlEnumValue("filter")
    FILTER("filter"),
    @XmlEnumValue("geo_bookmark")
    GEO___BOOKMARK("geo_bookmark"),
    @XmlEnumValue("gp_param")
    GP___PARAM("gp_param"),
    @XmlEnumValue("gp_tool")
    GP___TOOL("gp_tool"),
    @XmlEnumValue("key_result")
    KEY___RESULT("key_result"),
    @XmlEnumValue("key_search")
    KEY___SEARCH("key_search"),
    @XmlEnumValue("meetingptsym")
    MEETINGPTSYM("meetingptsym"),
    @XmlEnumValue("neighbor_layer")
    NEIGHBOR___LAYER("neighbor_layer"),
    @XmlEnumValue("query_fts")
    QUERY___FTS("query_fts"),
    @XmlEnumValue("query_geolocator")
    QUERY___GEOLOCATOR("query_geolocator"),
    @XmlEnumValue("query_layer")
    QUERY___LAYER("query_layer"),
    @XmlEnumValue("query_table")
    QUERY___TABLE("query_table"),
    @XmlEnumValue("query_unknown")
    QUERY___UNKNOWN("query_unknown"),
    @XmlEnumValue("query_wfs")
    QUERY___WFS("query_wfs"),
    @XmlEnumValue("raster_layer")
    RASTER___LAYER("raster_layer"),
    @XmlEnumValue("repmodel")
    REPMODEL("repmodel"),
    @XmlEnumValue("tool_web_integration_customtool")
    TOOL___WEB___INTEGRATION___CUSTOMTOOL("tool_web_integration_customtool");
    /**
     * Holds the same string as the XmlEnumValue of each constant. value() and fromValue depend on
     * the two staying equal.
     */
    private final String value;

    Extcallid_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Extcallid_Type_List fromValue(String v) {
        for (Extcallid_Type_List c: Extcallid_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
