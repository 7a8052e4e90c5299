/*
 * Read-only view of one basemap: its identifiers, localized name, thumbnail and its top-level TOC
 * group nodes.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.util.Identifiable;

import java.util.Collection;

public interface BasemapNode extends Identifiable {

	String getExtCallId();

	String getI18nName();

	String getThumbnailUrl();

	int getLayerCount();

	Collection<TocGroupNode<?>> getLayers();
}
