/*
 * Holds one located point with its label and the query mode that produced it, and exposes the
 * point as the feature's extent, centre and point collection. applyQuery replaces both the point
 * and the mode. The description never reports itself as loaded, and refresh does nothing.
 */
package com.tormerel.functions.geoserver.geolocator2;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.Cached;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractNamedItem;
import com.tormerel.functions.geoserver.geolocator.Geolocator;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "Geolocator feature descriptions", weight = 10_000)
public class GeolocatorFeatureDescription extends AbstractNamedItem {
  private IPointCollSinglepoint point;
  private QueryGeometryMode query;

  public GeolocatorFeatureDescription(Geolocator featureTypeId, String label,
      IPointCollSinglepoint point, QueryGeometryMode query) {
    // The identifier text depends only on the geolocator, not on the label or the point, so every
    // feature from the same geolocator gets the same one.
    super(IdentifierFactory.viewIdentifierText(featureTypeId.getNewGenIdentifier()), label);
    this.point = point;
    this.query = query;
  }

  @Override
  public EnvelopeSyn getExtent() {
    return point.getEnvelope();
  }

  @Override
  public ICoordinate<Double> getCenter() {
    return point.getLabelpoint();
  }

  public IPointCollSinglepoint getPoint() {
    return point;
  }

  @Override
  public void applyQuery(IPointColl coll, QueryGeometryMode query) {
    // The collection must be a single point; any other kind throws ClassCastException.
    this.point = (IPointCollSinglepoint) coll;
    this.query = query;
  }

  @Override
  public void refresh() {
  }

  @Override
  public boolean isLoaded() {
    // Always false, whatever point has been applied.
    return false;
  }

  @Override
  public QueryGeometryMode getQuery() {
    return query;
  }

  @Override
  public IPointColl getPoints() {
    return getPoint();
  }
}
