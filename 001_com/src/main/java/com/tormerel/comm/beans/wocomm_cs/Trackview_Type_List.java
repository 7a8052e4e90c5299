package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Renaming a constant leaves the XML as it is, because XmlEnumValue sets the string. Changing a
 * string breaks existing documents.
 */
@XmlType(name = "trackview_type_list", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlEnum
public enum Trackview_Type_List {

    @XmlEnumValue("asset")
    ASSET("asset"),
    @XmlEnumValue("trackview_backward")
    TRACKVIEW___BACKWARD("trackview_backward"),
    @XmlEnumValue("trackview_current")
    TRACKVIEW___CURRENT("trackview_current"),
    @XmlEnumValue("trackview_forward")
    TRACKVIEW___FORWARD("trackview_forward"),
    @XmlEnumValue("video_current")
    VIDEO___CURRENT("video_current"),
    @XmlEnumValue("video_forward")
    VIDEO___FORWARD("video_forward");
    /**
     * Must equal the XmlEnumValue on its constant, or value() and fromValue disagree with JAXB.
     */
    private final String value;

    Trackview_Type_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the wire value. Unknown or null input throws
     * IllegalArgumentException rather than returning null.
     */
    public static Trackview_Type_List fromValue(String v) {
        // A null or unknown string fails every equals and ends in the throw.
        for (Trackview_Type_List c: Trackview_Type_List.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
