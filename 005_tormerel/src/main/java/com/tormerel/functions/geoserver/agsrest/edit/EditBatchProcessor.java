/*
 * Runs one batch of create, update and delete edits against the service and packs the
 * per-operation results into EditResults. applyEdits picks an EditProcessor from the edited layer
 * and builds a ResultTracker seeded with the queried object ids when needed. It then gets the
 * processor's results keyed by EditOperation, and buildResult turns each non-empty result list
 * into at most one EditActionHolder per operation. When an ExternalApp is given, update and delete
 * outcomes are marked in that shared tracker; otherwise each holder gets a fresh tracker built
 * from its own results. applyFeatureEdits separately groups queries by their EditProcessor and
 * applies each group in one call.
 */
package com.tormerel.functions.geoserver.agsrest.edit;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.edit.EditResults;
import com.tormerel.functions.impl.editing.EditProcessor;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.action.EditOperation;
import com.tormerel.functions.impl.editing.data.result.ResultTracker;
import com.tormerel.functions.impl.editing.data.result.ResultTrackerBuilder;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.DefaultEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.app.ExternalApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state of its own beyond the service state handed to ServiceAccessor, which getDelegate
 * returns when an edit processor is chosen.
 */
public class EditBatchProcessor extends ServiceAccessor {

  public EditBatchProcessor(final ArcGisTokenServiceState delegate) {
    super(delegate);
  }

  /**
   * Wraps a result list in a holder whose tracker is newly built from the context, the results and
   * the app, so it is independent of any tracker made in applyEdits.
   */
  private static EditActionHolder createOperation(final EditOperation operation, final EditingContext<AbstractEditingQuery> context,
      final List<Type_Edit_Result> results, final ExternalApp app) {
    return new EditActionHolder(
        operation,
        new ResultTrackerBuilder()
            .context(context)
            .results(results)
            .app(app)
            .build()
    );
  }

  /**
   * The tracker is created before the processor returns results, so it is seeded from the ids the
   * query asked for, not the ids the service reports; calculateOidInFeatures is only passed on to
   * mapResultsByAction.
   */
  public EditResults applyEdits(final EditingContext<AbstractEditingQuery> createCtx, final EditingContext<AbstractEditingQuery> updateCtx,
      final EditingContext<AbstractEditingQuery> deleteCtx, final ExternalApp app, final boolean calculateOidInFeatures) {
    final EditProcessor editor = EditServiceFactory.getEditService(getDelegate(), createCtx, updateCtx, deleteCtx);
    // May be null, which sends updates down the untracked path in collectOperations.
    final ResultTracker tracker = createResultTracker(updateCtx, deleteCtx, app);
    final Map<EditOperation, List<Type_Edit_Result>> results = editor.mapResultsByAction(createCtx, updateCtx, deleteCtx, calculateOidInFeatures);
    return buildResult(createCtx, updateCtx, deleteCtx, app, tracker, results);
  }

  /**
   * Creates never use the tracker; updates and deletes share the one built in applyEdits.
   */
  private static EditResults buildResult(final EditingContext<AbstractEditingQuery> createCtx, final EditingContext<AbstractEditingQuery> updateCtx,
      final EditingContext<AbstractEditingQuery> deleteCtx, final ExternalApp app, final ResultTracker tracker,
      final Map<EditOperation, List<Type_Edit_Result>> results) {
    final List<EditActionHolder> creates = collectCreates(results, app, createCtx);
    final List<EditActionHolder> updates = collectOperations(results, app, updateCtx, tracker);
    final List<EditActionHolder> deletes = collectDeletes(results, app, deleteCtx, tracker);
    return new EditResults(creates, updates, deletes);
  }

  private static List<EditActionHolder> collectOperations(final Map<EditOperation, List<Type_Edit_Result>> results, final ExternalApp app,
      final EditingContext<AbstractEditingQuery> ctx, final ResultTracker tracker) {
    // A null tracker means there was neither a DefaultEditingQuery update nor any delete context,
    // so updates get a fresh tracker of their own.
    return tracker == null ? collectUpdates(results, app, ctx) : collectTrackedUpdates(results, app, ctx, tracker);
  }

  private static ResultTracker createResultTracker(final EditingContext<AbstractEditingQuery> updateCtx,
      final EditingContext<AbstractEditingQuery> deleteCtx, final ExternalApp app) {
    if (isEditTarget(updateCtx, deleteCtx)) {
      // The update context wins when both are present, e.g. with update and delete contexts given
      // the tracked ids come from the update query.
      return EditResultBuilder.buildResultTracker(updateCtx != null ? updateCtx : deleteCtx, app);
    }
    return null;
  }

  private static boolean isEditTarget(final EditingContext<AbstractEditingQuery> updateCtx, final EditingContext<AbstractEditingQuery> deleteCtx) {
    // True when the update context is a DefaultEditingQuery instance or any delete context exists;
    // an update context of another query type on its own yields false.
    return updateCtx instanceof DefaultEditingQuery || deleteCtx != null;
  }

  private static List<EditActionHolder> collectCreates(final Map<EditOperation, List<Type_Edit_Result>> results, final ExternalApp app,
      final EditingContext<AbstractEditingQuery> ctx) {
    final List<EditActionHolder> ops = new ArrayList<>();
    final List<Type_Edit_Result> created = results.get(EditOperation.CREATE);
    // An empty list yields an empty holder list rather than a holder with no results.
    if (!created.isEmpty()) {
      ops.add(createOperation(EditOperation.CREATE, ctx, created, app));
    }
    return ops;
  }

  private static List<EditActionHolder> collectUpdates(final Map<EditOperation, List<Type_Edit_Result>> results, final ExternalApp app,
      final EditingContext<AbstractEditingQuery> ctx) {
    final List<EditActionHolder> ops = new ArrayList<>();
    final List<Type_Edit_Result> updates = results.get(EditOperation.UPDATE);
    if (!updates.isEmpty()) {
      // Cached descriptions of each updated feature are refreshed before the holder is built, so
      // later reads see the edited state.
      refreshFeatureDescriptions(updates, ctx);
      ops.add(createOperation(EditOperation.UPDATE, ctx, updates, app));
    }
    return ops;
  }

  private static List<EditActionHolder> collectTrackedUpdates(final Map<EditOperation, List<Type_Edit_Result>> results, final ExternalApp app,
      final EditingContext<AbstractEditingQuery> ctx, final ResultTracker tracker) {
    final List<EditActionHolder> ops = new ArrayList<>();
    final List<Type_Edit_Result> updates = results.get(EditOperation.UPDATE);
    if (!updates.isEmpty()) {
      refreshFeatureDescriptions(updates, ctx);
      ops.add(updateOperation(updates, app, ctx, tracker));
    }
    return ops;
  }

  private static EditActionHolder updateOperation(final List<Type_Edit_Result> updates, final ExternalApp app,
      final EditingContext<AbstractEditingQuery> ctx, final ResultTracker tracker) {
    // With an app, each result is written into the shared tracker under its object id as a string,
    // e.g. objectId 42 with success true becomes "42" -> true, and the holder reuses that tracker;
    // without an app a new tracker is built from the results.
    if (app != null) {
      for (final Type_Edit_Result result : updates) {
        tracker.markResult(String.valueOf(result.getObjectId()), result.isSuccess());
      }
      return new EditActionHolder(EditOperation.UPDATE, tracker);
    }
    return createOperation(EditOperation.UPDATE, ctx, updates, app);
  }

  private static List<EditActionHolder> collectDeletes(final Map<EditOperation, List<Type_Edit_Result>> results, final ExternalApp app,
      final EditingContext<AbstractEditingQuery> ctx, final ResultTracker tracker) {
    final List<EditActionHolder> operations = new ArrayList<>();
    final List<Type_Edit_Result> deleted = results.get(EditOperation.DELETE);
    if (!deleted.isEmpty()) {
      // Pruning runs before marking, so tracked ids that the delete did not report are dropped
      // instead of being left unmarked.
      removeUnmatched(deleted, tracker);
      operations.add(deleteOperation(deleted, app, ctx, tracker));
    }
    return operations;
  }

  private static EditActionHolder deleteOperation(final List<Type_Edit_Result> deleted, final ExternalApp app, final EditingContext<AbstractEditingQuery> ctx,
      final ResultTracker tracker) {
    // Same split as the update path: the shared tracker is marked and reused only when an app is
    // given.
    if (app != null) {
      for (final Type_Edit_Result result : deleted) {
        tracker.markResult(String.valueOf(result.getObjectId()), result.isSuccess());

      }
      return new EditActionHolder(EditOperation.DELETE, tracker);
    }
    return createOperation(EditOperation.DELETE, ctx, deleted, app);
  }

  // drops tracked object ids that are not among the given results
  private static void removeUnmatched(final List<Type_Edit_Result> deleted, final ResultTracker tracker) {
    // Removal goes through the iterator so the tracker's own map changes in place; e.g. tracked
    // "5" and "7" with a delete result only for 7 leaves just "7".
    for (final Iterator<Map.Entry<String, Boolean>> iter = tracker.getResults().entrySet().iterator(); iter.hasNext();) {
      if (!containsObjectId(deleted, iter.next().getKey())) {
        iter.remove();
      }
    }
  }

  /**
   * A null list does nothing; queries whose processors are equal as HashMap keys are applied
   * together, and the order across groups follows HashMap iteration, which is unspecified.
   */
  void applyFeatureEdits(final List<AbstractEditingQuery> queries) {
    if (queries == null) {
      return;
    }
    final Map<EditProcessor, List<AbstractEditingQuery>> editables = new HashMap<>();
    for (final AbstractEditingQuery query : queries) {
      final EditProcessor editor = EditServiceFactory.getEditServiceForFeature(getDelegate(), query);
      if (!editables.containsKey(editor)) {
        editables.put(editor, new ArrayList<>());
      }
      editables.get(editor).add(query);
    }
    for (final Map.Entry<EditProcessor, List<AbstractEditingQuery>> entry : editables.entrySet()) {
      entry.getKey().applyChanges(entry.getValue());
    }
  }

  private static void refreshFeatureDescriptions(final List<Type_Edit_Result> results, final EditingContext<AbstractEditingQuery> ctx) {
    // The feature layer is fetched once from the context's user layer; ids without a cached
    // description are skipped.
    final GeoserverLayer layer = ctx.getUserLayer().getFeatureLayer();
    for (final Type_Edit_Result result : results) {
      final BufferSource buffer = layer.getFeatureDescription(String.valueOf(result.getObjectId()));
      if (null != buffer) {
        buffer.refresh();
      }
    }
  }

  /**
   * A null list is logged and treated as no match, so removeUnmatched then drops every tracked id.
   */
  private static boolean containsObjectId(final List<Type_Edit_Result> result, final String objectId) {
    if (null == result) {
      ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "There are no results in the edit operation stored. Feature identifiers can not be resolved here", null);
      return false;
    }
    for (final Type_Edit_Result res : result) {
      // The string key is parsed with Integer.valueOf and compared by equals to the result's id; a
      // non-numeric key throws NumberFormatException.
      if (res.getObjectId().equals(Integer.valueOf(objectId))) {
        return true;
      }
    }
    return false;
  }
}
