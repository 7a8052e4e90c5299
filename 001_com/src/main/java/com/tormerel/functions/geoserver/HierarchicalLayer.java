/*
 * Contract for a table-of-contents entry that knows its parent layer. Its default methods route
 * the generic parent, parent item and layer-info lookups to the layer-specific getters.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.entity.ServiceType;

public interface HierarchicalLayer<T extends ServiceType> extends TocEntry<T> {

	@Override
	default Copyable getParentItem() {
		return getParentLayer();
	}

	public HierarchicalLayer<T> getParentLayer();

	@Override
	default TocEntry getParent() {
		return getParentLayer();
	}

	public ServiceLayer2<T> getLayerInfo2();

	@Override
	default Layer2 getLayerInfo() {
		return getLayerInfo2();
	}

}
