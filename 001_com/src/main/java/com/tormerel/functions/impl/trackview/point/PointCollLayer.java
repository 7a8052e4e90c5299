/*
 * A trackview item for point-collection geometries whose second coordinate is the collection's
 * label point, kept final so subclasses cannot change that choice.
 */
package com.tormerel.functions.impl.trackview.point;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.trackview.TrackViewItem;

public class PointCollLayer extends TrackViewItem<IPointColl> {

	/**
	 * Protected, so items are made through PointLayerSource.createPointLayer in this package or by
	 * subclasses.
	 */
	protected PointCollLayer(FeatureGeometryProvider feature, Pitch_List pitchList) {
		super(feature, pitchList);
	}
	
	@Override
	public Class<IPointColl> getGeometryClass() {
		return IPointColl.class;
	}
	@Override
	public final ICoordinate<Double> getCoordinate2() {
		return getGeometry().getLabelpoint();
	}

}
