/*
 * Wraps one video route polyline and tracks where the current trackview position lies on it.
 * snapTo builds the time source's timeline and keeps the timeline point closest to the other
 * geometry, so the snapped point carries timeline M. getCoordinate2 returns that point, and the
 * video builder reads it as the current time. Route id and stored video time come from the
 * feature's columns.
 */
package com.tormerel.functions.impl.F.videotrackview;

import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.trackview.TrackViewFeature;
import com.tormerel.functions.impl.trackview.TrackViewItem;

import java.util.Collections;

public class VideoPositionFunction extends TrackViewFeature<IPointCollPolyline> {

  private final DataColumn routeIdField;
  private final VideoTimeSource timeSource;
  /**
   * This stays null until snapTo receives a non-null geometry.
   */
  private ICoordinate<Double> snappedPoint;

  protected VideoPositionFunction(FeatureGeometryProvider feature, DataColumn routeIdField, VideoTimeSource timeSource) {
    super(feature);

    //read the field name for its signature data column & time source
    this.routeIdField = routeIdField;
    this.timeSource = timeSource;
  }

  @Override
  public void bindFeature(TrackViewItem<?> state) {
    this.snapTo(state.getGeometry());
  }

  public void snapTo(IPointColl alternate) {
    // A null geometry leaves any earlier snapped point in place.
    if (alternate != null) {
      IPointCollPolyline polyline = this.timeSource.buildTimeline(this);

      ICoordinate<Double> alternateLocation = null;
      if (alternate instanceof IPointCollSinglepoint) {
        alternateLocation = ((IPointCollSinglepoint) alternate).getCoordinate();
      } else {
        // use the first point shared by the route geometry and the other geometry
        PartCollMixed collmixed = MapServiceContext.getCurrent().getVectorService().intersect(Collections.singletonList(this.getGeometry()), alternate);
        if (collmixed.getPointColl() != null && collmixed.getPointColl().size() > 0) {
          alternateLocation = collmixed.getPointColl().get(0);
        }
      }

      if (alternateLocation != null) {
        this.snappedPoint = polyline.getClosestPoint(alternateLocation, RestContext.getInstance());
      } else {
        this.snappedPoint = polyline.getFirstNode();
      }
    }
  }

  @Override
  public ICoordinate<Double> getCoordinate2() {
    // snap the current state to video position
    if (snappedPoint != null) {
      return snappedPoint;
    }
    // Before any snap, this falls back to the stored route's first node, whose M is the route's
    // own value rather than a timeline value.
    return this.getGeometry().getFirstNode();
  }

  public Double getVideoTime() {
    // The time column value must parse as a number, or NumberFormatException is thrown.
    return Double.valueOf(String.valueOf(this.getFeature().getValue(timeSource.getTimeField())));
  }

  public String getRouteId() {
    return String.valueOf(this.getFeature().getValue(routeIdField));
  }

  @Override
  public Class<IPointCollPolyline> getGeometryClass() {
    return IPointCollPolyline.class;
  }

}
