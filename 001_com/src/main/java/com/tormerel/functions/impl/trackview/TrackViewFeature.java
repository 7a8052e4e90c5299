/*
 * Base for track view items that are features bound to another item. Every such feature uses the
 * HORIZON pitch, and subclasses define the binding in bindFeature.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;

public abstract class TrackViewFeature<P extends IPointColl> extends TrackViewItem<P> {

  protected TrackViewFeature(final FeatureGeometryProvider feature) {
    super(feature, Pitch_List.HORIZON);
  }

  public abstract void bindFeature(TrackViewItem<?> origin);
}
