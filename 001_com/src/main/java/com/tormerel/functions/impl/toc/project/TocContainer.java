package com.tormerel.functions.impl.toc.project;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.toc.Titled;

import java.util.Collection;
import java.util.List;

/**
 * A container of top-level TOC groups that also carries basemaps, spatial references and legend
 * items.
 */
public interface TocContainer
		extends Iterable<TocGroupNode<?>>, Titled {

	int getOrder();

	int getDepth();

	boolean isRoot();

	boolean isCollapsed();

	boolean isCheckable();

	boolean isVisible();

	boolean isChecked();

	int getDrawOrder();

	boolean isOpaque();

	Collection<TocGroupNode<?>> getChildren();

	Collection<BasemapNode> getBasemaps();

	List<ISpatialReference> getSpatialReferences();

	List<MapServiceRest> getLegendItems();
}
