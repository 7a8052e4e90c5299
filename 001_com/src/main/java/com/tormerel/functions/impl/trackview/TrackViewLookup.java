/*
 * Finds the track view feature that belongs to a reference item. When the item is not already such
 * a feature, it queries the source layer for features within a 20.0 radius of the item's
 * coordinate. A subclass then chooses or builds the result from those features. Subclasses also
 * supply start and end values for a feature, plus the item factory and columns inherited from
 * TrackViewSource.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * abstract class, resolving trackview features located near a given item
 *
 */
public abstract class TrackViewLookup<F extends TrackViewFeature<?>> extends TrackViewSource<F> {

  protected TrackViewLookup(final ServiceSource<?> provider, final TextIdentifier layer, final MapLayer<?> service) {
    super(provider, layer, service, Pitch_List.HORIZON);
  }

  public final F findFeature(final TrackViewItem<?> reference) {
    // A reference that is already of the item class is returned unchanged and is never passed to
    // bindFeature.
    if (getItemClass().isAssignableFrom(reference.getClass())) {
      return (F) reference;
    }

    // The query layer is resolved from the provider and the map service's identifier. The
    // anonymous results description asks for exact geometries and reports itself silent.
    final var query = FeatureLayerResolver.toUserQueryLayer(getProvider(), this.getMapService2().getIdentifier());

    final var result = new QueryDescQueryResults(query, false, DisplayTarget.TRACKVIEW, this.getColumns()) {
      @Override
      public QueryGeometryMode getGeometryOptions() {
        return QueryGeometryMode.EXACT_GEOMETRY;
      }

      public boolean isSilent() {
        return true;
      }
    };

    // The service is cast to ServiceQueries, so a provider whose service is of another type throws
    // ClassCastException.
    final var provider = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(getProvider());

    final var context = MapServiceContext.getCurrent();

    // The reference coordinate is placed in the context's primary spatial reference, the same one
    // the search circle uses.
    final IPointCollSinglepoint columnRef = PointCollPoint.singlepart(reference.getCoordinate2(), context.getPrimarySpatialReference());

    // query the features within a fixed radius around the reference point
    final var buffer = new PointCollCircle(columnRef.getCoordinate(), 20.0, context.getPrimarySpatialReference());

    final var selection = AAQuery.ofSingle(result);

    selection.setSelectionGeometry(buffer);

    final Map sourceFeatures = provider.queryFeatures(selection);

    final List<F> features = new ArrayList<>();
    // If the results hold no entry for this description, features stays empty and createFeature
    // still runs with an empty list.
    if (sourceFeatures.containsKey(result)) {
      final var cursor = (Cursor) sourceFeatures.get(result);
      // A returned cursor sits on its first row; an empty cursor adds nothing.
      if (cursor != null && !cursor.isEmpty2()) {
        do {
          features.add(createItem((FeatureGeometryProvider) cursor.getCurrent()));
        } while (cursor.next2());
      }
    }

    final F feature = createFeature(reference, features);

    // bindFeature is called on whatever createFeature returns, so createFeature must not return
    // null.
    feature.bindFeature(reference);

    return feature;
  }

  public abstract F createFeature(TrackViewItem<?> byColumn, List<F> features);

  public abstract long getStart(F feature);

  public abstract long getEnd(F feature);

}
