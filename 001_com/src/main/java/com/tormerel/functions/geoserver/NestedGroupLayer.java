/*
 * Group layer that is both a container and a hierarchical layer, so its children must be
 * hierarchical layers.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

public interface NestedGroupLayer<T extends ServiceType> extends TocContainer<T>, HierarchicalLayer<T> {

	@Override
	public List<? extends HierarchicalLayer<T>> getChildren();

}
