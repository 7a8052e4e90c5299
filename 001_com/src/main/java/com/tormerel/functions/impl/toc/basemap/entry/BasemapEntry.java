/*
 * Read-only view of a basemap entry: ids, display name, thumbnail, category alias and grouped
 * items.
 */
package com.tormerel.functions.impl.toc.basemap.entry;

import com.tormerel.functions.impl.toc.project.TocGroupNode;

import java.util.Collection;

public interface BasemapEntry {

    String getId();

    String getExtCallId();

    String getName();

    String getThumbnailUrl();

    String getCategoryAlias();

    Collection<TocGroupNode<?>> getItems();
}
