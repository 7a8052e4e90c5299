/*
 * Serves route polylines keyed by a route id column, with HORIZON pitch. findRoute runs one
 * attribute query for a single id through the layer's map service and wraps an exact single match
 * as a RouteLabelFunction. createItem wraps features the base class already holds.
 */
package com.tormerel.functions.impl.F.route;

import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.querying.descriptions.GeometryQuery;
import com.tormerel.functions.impl.trackview.FeatureLookupQuery;
import com.tormerel.functions.impl.trackview.TrackViewItem;
import com.tormerel.functions.impl.trackview.TrackViewSource;

import java.util.Map;

public class RouteLookupFunction extends TrackViewSource {

  private final DataColumn routeIdField;

  public RouteLookupFunction(ServiceSource<?> source, TextIdentifier key, MapLayer<?> layer, DataColumn routeIdField) {
    super(source, key, layer, Pitch_List.HORIZON);

    //read the field name for its signature data column
    this.routeIdField = routeIdField;
  }

  @Override
  public DataColumn[] getColumns() {
    return new DataColumn[]{routeIdField};
  }

  @Override
  public DataColumn getPrimaryColumn() {
    // The same route id column is both the only requested column and the primary column.
    return this.routeIdField;
  }

  public RouteLabelFunction createRouteLabel(FeatureGeometryProvider feature) {
    return new RouteLabelFunction(feature);
  }

  @Override
  public Class<RouteLabelFunction> getItemClass() {
    return RouteLabelFunction.class;
  }

  /**
   * find the route by routeId
   */
  public RouteLabelFunction findRoute(String videoRouteId) {
    //run the selective query to get the route polyline to display route trackview
    FeatureLookupQuery query = new FeatureLookupQuery(this.getProvider(), this.getMapService2(), routeIdField, videoRouteId, this.getColumns());
    query.enableFullProcessing();
    // The results map is keyed by the query object itself, so this same instance is used for the
    // lookup below. The map service is cast to raw ServiceQueries.
    Map result = ((ServiceQueries) this.getMapService2().getMapService()).queryFeatures(GeometryQuery.ofSingle(query));

    //process the query result for the best match
    if (result.containsKey(query)) {
      Cursor cursor = (Cursor) result.get(query);
      // Only exactly one row is accepted. Zero or several matches, or a missing result, are logged
      // as warnings and yield null, so callers must handle null.
      if (cursor.size2() == 1) {
        FeatureGeometryProvider feature = (FeatureGeometryProvider) cursor.getCurrent();
        return createRouteLabel(feature);
      } else {
        ThrowableUtil.logWarning(Logs.USER, "unexpected feature count (routeId: " + videoRouteId + ")", null);
      }
    } else {
      ThrowableUtil.logWarning(Logs.USER, "failed to get feature (routeId: " + videoRouteId + ")", null);
    }
    return null;
  }

  @Override
  public TrackViewItem createItem(FeatureGeometryProvider feature) {
    return createRouteLabel(feature);
  }
}
