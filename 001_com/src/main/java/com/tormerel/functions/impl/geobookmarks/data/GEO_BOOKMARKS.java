/*
 * JAXB root element GEO_BOOKMARKS holding a list of GEO_BOOKMARK children, bound directly to the
 * field.
 */
package com.tormerel.functions.impl.geobookmarks.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Container for the GEO_BOOKMARK List
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "geo_BOOKMARKS"
})
@XmlRootElement(name = "GEO_BOOKMARKS")
public class GEO_BOOKMARKS {

    // Each GEO_BOOKMARK child element becomes one list entry, in document order; the field may be
    // null until the getter runs.
    @XmlElement(name = "GEO_BOOKMARK", required = true)
    protected List<GEO_BOOKMARK> geo_BOOKMARKS;

    // Creates the list on first call so callers never get null. The returned list is the field
    // itself, so changes to it are what gets marshalled.
    public List<GEO_BOOKMARK> getGEO_BOOKMARKS() {
        if (geo_BOOKMARKS == null) {
            geo_BOOKMARKS = new ArrayList<>();
        }
        return this.geo_BOOKMARKS;
    }

}
