/*
 * A table of contents entry whose renderer can be replaced or refreshed and which can build a
 * dynamic layer from a user query layer.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

public interface MutableTocLayer<T extends ServiceType> extends Symbolized, TocEntry<T> {
	MapLayer<T> getTableLayerDefinition();
	LayerRenderer<T> getRendererInfo();
	void setRenderer(LayerRenderer<T> value);
	void refreshRenderer();
	FeatureTextProvider getLayerState();
	void buildDynamicLayer(UserQueryLayer layer);
	
	/**
	 * The layer information is the table layer definition itself.
	 */
	@Override
	default LayerInfo getLayerInfo() {
		return getTableLayerDefinition();
	}
}
