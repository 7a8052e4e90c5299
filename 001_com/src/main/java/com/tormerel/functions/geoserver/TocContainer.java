/*
 * A table of contents entry holding child entries that can be listed and added.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

public interface TocContainer<T extends ServiceType> extends TocEntry<T> {
	List<? extends TocEntry<T>> getChildren();
	void addChild(final TocEntry<T> entry);
}
