/*
 * Base for basemap entries that stores the group-node collection given at construction and returns
 * that same reference.
 */
package com.tormerel.functions.impl.toc.basemap.entry;

import com.tormerel.functions.impl.toc.project.TocGroupNode;

import java.util.Collection;

abstract class AbstractBasemapEntry implements BasemapEntry {

    private final Collection<TocGroupNode<?>> items;

    AbstractBasemapEntry( Collection<TocGroupNode<?>> items ) {
        this.items = items;
    }

    @Override
    public Collection<TocGroupNode<?>> getItems() {
        return items;
    }
}
