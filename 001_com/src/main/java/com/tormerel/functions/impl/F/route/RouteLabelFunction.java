/*
 * Presents a route polyline as a trackview item whose position is the polyline's label point, with
 * the HORIZON pitch fixed at construction.
 */
package com.tormerel.functions.impl.F.route;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.trackview.TrackViewItem;

/**
 * route polyline, positioned at its label point
 */
public class RouteLabelFunction extends TrackViewItem<IPointCollPolyline> {

  protected RouteLabelFunction(FeatureGeometryProvider feature) {
    super(feature, Pitch_List.HORIZON);
  }

  @Override
  public Class<IPointCollPolyline> getGeometryClass() {
    return IPointCollPolyline.class;
  }

  /**
   * Code that calls getCoordinate2, such as ImageViewState.bindFeature, sees only this single
   * point and never the line itself.
   */
  @Override
  public ICoordinate<Double> getCoordinate2() {
    //read the coordinate from polyline label point property
    return this.getGeometry().getLabelpoint();
  }

}
