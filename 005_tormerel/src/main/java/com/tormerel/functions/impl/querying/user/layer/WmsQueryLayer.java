/*
 * Adapts a WMS resource layer to the query-layer base by passing null for config, access rule and
 * map view. Query and thematic mapping are always null and editing is always off. The layer id
 * comes from the WMS identifier, and the display name gets a " (WMS)" suffix.
 */
package com.tormerel.functions.impl.querying.user.layer;

import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.thematic.ThematicMapping;

public class WmsQueryLayer extends AbstractQueryLayer {

	private static final String wmsSuffix = " (WMS)"; 

	public WmsQueryLayer(final WmsLayerOptions wmsOptions, final AResourceLayerWms<?, ?> geoLayer) {
		super(null, wmsOptions, null, geoLayer, null);
	}

	@Override
	public String getLayerId() {
		return getWmsLayer().getIdentifier();
	}

	public AResourceLayerWms<?, ?> getWmsLayer() {
		// The cast holds because the constructor always passes an AResourceLayerWms to the
		// superclass.
		return (AResourceLayerWms<?, ?>) super.getGeoLayer();
	}

	@Override
	public QUERY_Config getQuery() {
		return null;
	}

	@Override
	public ThematicMapping<?> getThematicLayer() {
		return null;
	}

	@Override
	public String getName2() {
		return super.getName2() + wmsSuffix;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public BaseLayer<?> getGeoLayer() {
		return getWmsLayer();
	}

}
