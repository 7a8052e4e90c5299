/*
 * JAXB registry that lets the context create the bookmark container and single bookmark objects
 * through plain constructors.
 */
package com.tormerel.functions.impl.geobookmarks.data;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public GEO_BOOKMARKS createGEO_BOOKMARKS() {
        return new GEO_BOOKMARKS();
    }

    public GEO_BOOKMARK createGEO_BOOKMARK() {
        return new GEO_BOOKMARK();
    }

}
