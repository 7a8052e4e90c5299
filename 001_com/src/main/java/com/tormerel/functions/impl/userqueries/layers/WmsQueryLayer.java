/*
 * Wraps a WMS resource layer as a user query layer, passing no configuration, rights or parent
 * node to the base class. It has no query configuration, no thematic mapping and no distinct-value
 * support. The identifier and layer object come from the wrapped WMS layer, and " (WMS)" is
 * appended to the display name.
 */
package com.tormerel.functions.impl.userqueries.layers;

import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.impl.thematic.ThematicMapping;

/**
 * Represents a query layer for wms layers
 */
public class WmsQueryLayer extends UserQueryLayer {

	private static final String wmsSuffix=" (WMS)";

	public WmsQueryLayer(final WmsMapServiceBase source, final AResourceLayerWms<?,?> wmsLayer) {
		super(null, source, null, wmsLayer, null);
	}

	@Override
	public String getLayerIdentifier() {
		return getLayerCategory().getIdentifier();
	}

	/**
	 * Calls super.getLayerObject because the override below delegates here, so calling it instead
	 * would recurse endlessly.
	 */
	public AResourceLayerWms<?,?> getLayerCategory() {
		return (AResourceLayerWms<?,?>) super.getLayerObject();
	}

	@Override
	public QUERY_Config getQueryConfig() {
		return null;
	}

	@Override
	public ThematicMapping<?> parseQueryFilter() {
		return null;
	}
	
	@Override
	public String getDisplayName() {
		return super.getDisplayName() + wmsSuffix;
	}

	@Override
	public boolean supportsDistinctValues() {
		return false;
	}
	
	@Override
	public Layer2 getLayerObject() {
		return getLayerCategory();
	}

}
