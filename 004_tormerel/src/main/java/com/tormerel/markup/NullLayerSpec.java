/*
 * A markup layer spec that adds no map layer: createLayer returns null and describeLayer returns
 * the given description object itself, unchanged. The id, name and alias are only passed to the
 * base constructor.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.tormerel.handler.ISoeContext;

public final class NullLayerSpec extends MarkupLayer {	
	public NullLayerSpec(int layerId, String layerName, String layerAlias) {
		super(layerId, layerName, layerAlias);
	}

	@Override
	public final ILayer createLayer(final ISoeContext mapContext) {
		return null;
	}

	@Override
	public final ILayerDescription describeLayer(ILayerDescription sourceDesc, ISoeContext context) {
		return sourceDesc;
	}
}
