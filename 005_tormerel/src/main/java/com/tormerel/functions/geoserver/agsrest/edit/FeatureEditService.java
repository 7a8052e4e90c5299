/*
 * Runs single edit operations on one editing context and returns them as EditActionHolder lists.
 * Update, create and copy-add get results from the processor EditServiceFactory picks for the
 * context's query and wrap them in a fresh tracker. Update also refreshes cached feature
 * descriptions, and both update and create wrap any failure in an unchecked exception.
 * replaceFeatures first queries the current features through the map service and lets the
 * processor group the delete and create results. It then flushes a tracker holding the delete
 * outcomes and returns the delete holder followed by the create holder.
 */
package com.tormerel.functions.geoserver.agsrest.edit;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.MapSnapshotBuilder;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.action.EditOperation;
import com.tormerel.functions.impl.editing.data.result.ResultTracker;
import com.tormerel.functions.impl.editing.data.result.ResultTrackerBuilder;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.app.ExternalApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class FeatureEditService extends ServiceAccessor {

  public FeatureEditService(final ArcGisTokenServiceState delegate) {
    super(delegate);
  }

  /**
   * The returned list holds exactly one UPDATE holder; descriptions are refreshed before it is
   * built.
   */
  public List<EditActionHolder> updateFeatures(final EditingContext<AbstractEditingQuery> ctx, final ExternalApp app) {
    try {
      final List<EditActionHolder> ops = new ArrayList<>();
      final List<Type_Edit_Result> updates = EditServiceFactory.getEditServiceForFeature(getDelegate(), ctx.getQuery()).getUpdateResults(ctx);
      refreshDescriptions(updates, ctx);
      ops.add(buildOperation(EditOperation.UPDATE, ctx, updates, app));
      return ops;
    } catch (final Exception e) {
      // The wrapped exception is thrown, so callers see one unchecked failure naming the update.
      throw ThrowableUtil.wrap("failed to update the features", e);
    }
  }

  public List<EditActionHolder> createFeatures(final EditingContext<AbstractEditingQuery> createRel, final ExternalApp app) {
    try {
      final List<EditActionHolder> ops = new ArrayList<>();
      final List<Type_Edit_Result> creates = EditServiceFactory.getEditServiceForFeature(getDelegate(), createRel.getQuery()).getCreateResults(createRel);
      ops.add(buildOperation(EditOperation.CREATE, createRel, creates, app));
      return ops;
    } catch (final Exception e) {
      throw ThrowableUtil.wrap("failed to create new features", e);
    }
  }

  /**
   * Uses the processor's copy results but tags them CREATE; there is no try block, so failures
   * propagate unwrapped.
   */
  public List<EditActionHolder> addFeatures(final EditingContext<AbstractEditingQuery> createRel, final ExternalApp app) {
    final List<EditActionHolder> ops = new ArrayList<>();

    final List<Type_Edit_Result> creates = EditServiceFactory.getEditServiceForFeature(getDelegate(), createRel.getQuery()).getCopyResults(createRel);
    ops.add(buildOperation(EditOperation.CREATE, createRel, creates, app));
    return ops;
  }

  private static EditActionHolder buildOperation(final EditOperation action, final EditingContext<AbstractEditingQuery> ctx,
      final List<Type_Edit_Result> results, final ExternalApp app) {
    return new EditActionHolder(
        action,
        new ResultTrackerBuilder()
            .context(ctx)
            .results(results)
            .app(app)
            .build()
    );
  }

  /**
   * The tracker is seeded from the query's object ids before the service is asked for anything.
   */
  public List<EditActionHolder> replaceFeatures(final EditingContext<AbstractEditingQuery> ctx, final ExternalApp app) {
    final List<EditActionHolder> ops = new ArrayList<>();
    // 1. step - delete all features prior to replacement
    final ResultTracker tracker = EditResultBuilder.buildResultTracker(ctx, app);
    // The snapshot query has already executed here; its object-id field name and feature list feed
    // the processor's grouping.
    final FeaturesQuery query = buildMapEditor(ctx);
    final Map<EditOperation, List<Type_Edit_Result>> results = EditServiceFactory.getEditServiceForFeature(getDelegate(), ctx.getQuery())
        .groupResultsByAction(ctx, query.getObjectIdFieldName(), query.getFeatureList());
    // Pruning runs before marking, e.g. tracked "3" and "4" with a successful delete result only
    // for 3 ends as "3" -> true.
    removeUnmatchedResults(results.get(EditOperation.DELETE), tracker);
    for (final Type_Edit_Result result : results.get(EditOperation.DELETE)) {
      tracker.markResult(String.valueOf(result.getObjectId()), result.isSuccess());

    }
    final EditActionHolder deleteOps = new EditActionHolder(EditOperation.DELETE, tracker);
    final List<EditActionHolder> tempList = new ArrayList<>();
    tempList.add(deleteOps);
    // The delete holder's state is flushed before the create holder is added; the create holder is
    // not flushed here.
    flushOperations(tempList);
    ops.addAll(tempList);
    // 2. step - create new features
    ops.add(buildOperation(EditOperation.CREATE, ctx, results.get(EditOperation.CREATE), app));
    return ops;
  }

  // drops tracked object ids that are not among the given results
  private static void removeUnmatchedResults(final List<Type_Edit_Result> deleted, final ResultTracker tracker) {
    for (final Iterator<Map.Entry<String, Boolean>> iter = tracker.getResults().entrySet().iterator(); iter.hasNext();) {
      if (!containsObjectId(deleted, iter.next().getKey())) {
        iter.remove();
      }
    }
  }

  /**
   * A null or empty list does nothing.
   */
  private static void flushOperations(final List<EditActionHolder> operations) {
    if (CollectionUtils.isEmpty(operations)) {
      return;
    }
    for (final EditActionHolder op : operations) {
      op.getState().flush();
    }
  }

  private static void refreshDescriptions(final List<Type_Edit_Result> results, final EditingContext<AbstractEditingQuery> ctx) {
    final GeoserverLayer layer = ctx.getUserLayer().getFeatureLayer();
    for (final Type_Edit_Result result : results) {
      final BufferSource buffer = layer.getFeatureDescription(String.valueOf(result.getObjectId()));
      if (null != buffer) {
        buffer.refresh();
      }
    }
  }

  /**
   * A null list is logged and counts as no match, so removeUnmatchedResults then clears every
   * tracked id.
   */
  private static boolean containsObjectId(final List<Type_Edit_Result> result, final String objectId) {
    if (null == result) {
      ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "There are no results in the edit operation stored. Feature identifiers can not be resolved here", null);
      return false;
    }
    for (final Type_Edit_Result res : result) {
      // The key is parsed with Integer.valueOf and compared by equals; a non-numeric key throws
      // NumberFormatException.
      if (res.getObjectId().equals(Integer.valueOf(objectId))) {
        return true;
      }
    }
    return false;
  }

  /**
   * The service layer is cast to MapService, and the query runs with geometry at once, so the
   * caller receives results that are already filled.
   */
  private static FeaturesQuery buildMapEditor(final EditingContext<AbstractEditingQuery> ctx) {
    final LayerQueryResult queryResult = buildFeatureQuery(ctx);
    final FeaturesQuery query = new MapSnapshotBuilder()
        .mapService((MapService) ctx.getUserLayer().getServiceLayer())
        .layerQuery(queryResult)
        .returnGeometry(true)
        .build();
    query.execute();
    return query;
  }

  public static LayerQueryResult buildFeatureQuery(final EditingContext<AbstractEditingQuery> ctx) {
    // The schema's columns are copied into an array in the schema's order; the query's object ids
    // pick the features to fetch.
    final Column[] columns = ctx.getQuery().getSchema().getColumns().toArray(new Column[0]);
    return new LayerQueryResult(ctx.getUserLayer().getFeatureLayer(), ctx.getUserLayer().getMapService(), ctx.getQuery().getObjectIds(), false, columns);
  }

}
