/*
 * Generic trackview source that TrackviewRegistry.addLayer registers for layers not covered by
 * configuration; it exposes no columns and builds every item as a PointCollLayer carrying the
 * source's pitch list.
 */
package com.tormerel.functions.impl.trackview.point;

import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.TrackViewSource;

public class PointLayerSource extends TrackViewSource{

	public PointLayerSource(ServiceSource<?> service, TextIdentifier layer, MapLayer mapLayer, Pitch_List pitchlist) {
		super(service, layer, mapLayer, pitchlist);
	}

	@Override
	public DataColumn[] getColumns() {
		// An empty array rather than null, so callers can iterate it directly.
		return new DataColumn[0];
	}

	/**
	 * With no primary column, TrackviewRegistry.findRoute returns null for these sources without
	 * touching the route layer.
	 */
	@Override
	public DataColumn getPrimaryColumn() {
		return null;
	}

	public PointCollLayer createPointLayer(FeatureGeometryProvider providr) {
		return new PointCollLayer(providr, this.getPitchList());
	}

	@Override
	public Class<PointCollLayer> getItemClass() {
		return PointCollLayer.class;
	}

	@Override
	public TrackViewItem createItem(FeatureGeometryProvider providr) {
		return createPointLayer(providr);
	}
		
}
