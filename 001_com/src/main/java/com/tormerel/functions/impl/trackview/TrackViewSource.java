/*
 * Base for sources of track view items read from one map layer through a service source. The
 * provider, layer identifier, map layer and pitch are fixed at construction. Subclasses define the
 * columns, the item class and how an item is made from a fetched feature. findItem fetches one
 * feature by id and turns it into an item.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;

import java.util.Collections;
import java.util.Map;

public abstract class TrackViewSource<F extends TrackViewItem<?>> {

  private final ServiceSource<?> provider;
  private final TextIdentifier layer;
  private final MapLayer<?> service;
  private final Pitch_List pitchList;

  protected TrackViewSource(final ServiceSource<?> provider, final TextIdentifier layer, final MapLayer<?> service,
      final Pitch_List pitchList) {
    this.provider = provider;
    this.layer = layer;
    this.service = service;
    this.pitchList = pitchList;
  }

  public TextIdentifier getLayer() {
    return this.layer;
  }

  public Pitch_List getPitchList() {
    return this.pitchList;
  }

  public ServiceSource getProvider() {
    return this.provider;
  }

  public MapLayer getMapService2() {
    return this.service;
  }

  public abstract DataColumn[] getColumns();

  public abstract DataColumn getPrimaryColumn();

  public abstract F createItem(FeatureGeometryProvider fgp);

  public abstract Class<F> getItemClass();

  public F findItem(final String featureId, final IPointColl points) {

    final var columns = this.getColumns();

    // Requests only the one id, with the subclass's columns, exact geometry and ATTRIBUTIVE
    // processing, and reports itself silent.
    final var request = new ResultFieldsQueryConfig(getMapService2(), getProvider(), Collections.singletonList(featureId), false,
        columns) {
      @Override
      public QueryGeometryMode getGeometryOptions() {
        return QueryGeometryMode.EXACT_GEOMETRY;
      }

      @Override
      public M_Processing getProcessing() {
        return M_Processing.ATTRIBUTIVE;
      }

      public boolean isSilent() {
        return true;
      }
    };

    // The query goes to the map layer's own service, cast to ServiceQueries; the request object is
    // also the key of its result in the returned map.
    final var service = (ServiceQueries) getMapService2().getMapService();
    final Map queryDescs = service.queryFeatures(LayerQuery.ofSingle(request));
    if (queryDescs.containsKey(request)) {
      final var current = (Cursor) queryDescs.get(request);
      // Exactly one row must come back: zero rows or several, e.g. from a duplicated id, throw
      // instead of one being chosen.
      if (current.size2() == 1) {
        return this.createItem((FeatureGeometryProvider) current.getCurrent());
      }
      throw ThrowableUtil.create("unexpected feature count (featureId: " + featureId + ")", null);
    }

    // Reached when the returned map holds no result for the request.
    throw ThrowableUtil.create("failed to get feature (featureId: " + featureId + ")", null);
  }

}
