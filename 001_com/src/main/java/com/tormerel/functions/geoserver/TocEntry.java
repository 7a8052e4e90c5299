/*
 * One node of a table of contents with identifier, display info, layer source, containing source,
 * parent and layer information; the containing source can be reassigned.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;

public interface TocEntry<T extends ServiceType> extends Copyable, Identifiable {
	@Override
	String getIdentifier();
	VisibleLayer getDisplayInfo();
	LayerRenderInfo<T> getLayerSource();
	TocContainer<T> getSource();
	void setSource(final TocContainer<T> source);
	LayerInfo<T> getLayerInfo();
	TocEntry<T> getParent();
	TocNode.ServiceType getTocProject();
	
	/**
	 * The Copyable parent is the table of contents parent.
	 */
	default Copyable getParentItem() {
		return getParent();
	}
}
