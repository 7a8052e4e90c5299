/*
 * Base for items shown in the track view, pairing a feature geometry provider with a pitch
 * setting. Subclasses name the geometry class they expect and supply a coordinate. getGeometry
 * fetches the feature's description on every call and returns its points typed to that class.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;

public abstract class TrackViewItem<P extends IPointColl> {

  private final FeatureGeometryProvider feature;
  private final Pitch_List pitch;

  protected TrackViewItem(final FeatureGeometryProvider feature, final Pitch_List pitch) {
    this.feature = feature;
    this.pitch = pitch;
  }

  public abstract Class<P> getGeometryClass();

  public FeatureGeometryProvider getFeature() {
    return this.feature;
  }

  public Pitch_List getPitchList() {
    return this.pitch;
  }

  public abstract ICoordinate<Double> getCoordinate2();

  @SuppressWarnings("unchecked")
  public P getGeometry() {
    final FeatureDescription geometry = getFeature().fetchFeatureDescription();
    if ((geometry != null) && (geometry.getPoints() != null)) {
      final var points = geometry.getPoints();
      // Subclasses of the expected class are accepted too. If, for example, a point class is
      // expected and the points belong to another geometry class, both simple class names go into
      // the thrown error.
      if (getGeometryClass().isAssignableFrom(points.getClass())) {
        return (P) points;
      }
      throw ThrowableUtil.create("invalid trackview feature geometry (featureId: " + getFeature().getIdentifier()
          + ", expected: " + getGeometryClass().getSimpleName() + ", invalid: " + points.getClass().getSimpleName() + ")", null);
    }
    throw ThrowableUtil.create("failed to get trackview feature geomtry (featureId: " + getFeature().getIdentifier() + ")", null);
  }
}
