/*
 * Holds a map view's extent polygon and center and lazily projects them into a view spatial
 * reference through the map service. The first projected getter runs update, which projects the
 * extent and then derives the screen center from the projected screen envelope or the projected
 * extent. If either projection returns an invalid point, all three projected fields fall back to
 * the unprojected extent. Results stay cached once computed.
 */
package com.tormerel.functions.impl.mapview;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapService;
import com.tormerel.functions.geoserver.spatial.SpatialReferences;
import com.tormerel.functions.map.view.MapView;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.PointCollInvalidPoint;
import com.tormerel.geom.pointcoll.PointCollPolygon;
import com.tormerel.unit.angle.Angles;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Level;

public class ViewGeometry {

  private final MapService<?> mapService;
  private final ISpatialReference mapSpatialRef;
  private final ISpatialReference viewSpatialRef;
  private final EnvelopeSyn screenEnvelope;
  private final IPointCollPolygon extentPolygon;
  private final Center baseCenter;
  /**
   * Null until the first projected getter calls update.
   */
  private IPointCollPolygon projectedPolygon;
  private EnvelopeSyn projectedEnvelope;
  private Center screenCenter;

  public ViewGeometry(MapService<?> mapService, MapView mapView, EnvelopeSyn screenEnvelope, ISpatialReference spatialReference) {
    super();
    this.mapService = mapService;
    mapSpatialRef = mapView.getSpatialReference();
    viewSpatialRef = spatialReference;
    extentPolygon = mapView.toPolygon(24);
    baseCenter = mapView.getCenter();
    this.screenEnvelope = screenEnvelope;
  }

  public ISpatialReference getSpatialReference() {
    return viewSpatialRef;
  }

  public IPointCollPolygon getExtentPolygon() {
    return extentPolygon;
  }

  public IPointCollPolygon getProjectedPolygon() {
    update();
    return projectedPolygon;
  }

  public EnvelopeSyn getProjectedEnvelope() {
    update();
    return projectedEnvelope;
  }

  public Center getScreenCenter() {
    update();
    return screenCenter;
  }

  protected void update() {
    try {
      // Computes only while the polygon or envelope is missing; once set, including by the
      // fallback, later calls do nothing.
      if (projectedPolygon == null || projectedEnvelope == null) {
        projectExtent();
        projectScreenCenter();
      }
    } catch (UncheckedException failure) {
      if (Logs.CLIENT.isEnabledFor(Level.WARN)) {
        Logs.CLIENT.warn("Native service raster geometry cannot be evaluated / projected. "
            + "Please check if the configured coordinate values and spatial references match themselves; "
            + "for example of the initial or full extent: " + failure);
      }
      fallbackProjection();
    }
  }

  private void projectExtent() {
    // Equivalent references skip the service call and reuse the original polygon.
    if (!SpatialReferences.isEquivalent(mapSpatialRef, viewSpatialRef)) {
      Pair<?, ?> projectedExtentPair = mapService.project(extentPolygon, viewSpatialRef);
      // The service reports a failed projection as an invalid point on the right of the pair.
      if (projectedExtentPair.getRight() instanceof PointCollInvalidPoint) {
        throw new UncheckedException(
            String.format("Map view coordinates cannot be projected from %s to %s", viewSpatialRef, mapSpatialRef),
            null, null);
      }
      projectedPolygon = (IPointCollPolygon) projectedExtentPair.getRight();
    } else {
      projectedPolygon = extentPolygon;
    }
    projectedEnvelope = projectedPolygon.getEnvelope();
  }

  private void projectScreenCenter() {
    // With a screen envelope the center comes from its projected envelope and rotation is reset to
    // zero; without one the projected extent's center keeps the view's rotation. Scale always
    // comes from the base center.
    if (screenEnvelope != null) {
      Pair<?, ?> projectionPair =
          mapService.project(PointCollPolygon.fromEnvelope(screenEnvelope), viewSpatialRef);
      if (projectionPair.getRight() instanceof PointCollInvalidPoint) {
        throw new UncheckedException(
            String.format("Overall screen coordinates cannot be projected from %s to %s", viewSpatialRef, mapSpatialRef),
            null, null);
      }
      EnvelopeSyn projectedScreenEnvelope = ((IPointCollPolygon) projectionPair.getRight()).getEnvelope();
      screenCenter =
          new Center(projectedScreenEnvelope.getCenter(), baseCenter.getScale(), Angles.zero(), viewSpatialRef);
    } else {
      screenCenter =
          new Center(projectedEnvelope.getCenter(), baseCenter.getScale(), baseCenter.getRotation(), viewSpatialRef);
    }
  }

  /**
   * Uses the unprojected extent but still tags the center with the view spatial reference.
   */
  private void fallbackProjection() {
    projectedPolygon = extentPolygon;
    projectedEnvelope = extentPolygon.getEnvelope();
    screenCenter =
        new Center(projectedEnvelope.getCenter(), baseCenter.getScale(), baseCenter.getRotation(), viewSpatialRef);
  }
}
