/*
 * Applies a list of editing queries by grouping them under the EditProcessor chosen for each query
 * and passing every group to that processor in a single applyChanges call. A null list is ignored.
 */
package com.tormerel.functions.geoserver.agsrest.edit;

import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.impl.editing.EditProcessor;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureEditApplier extends ServiceAccessor {

  public FeatureEditApplier(final ArcGisTokenServiceState delegate) {
    super(delegate);
  }

  public void applyGroupedEdits(final List<AbstractEditingQuery> queries) {
    if (queries == null) {
      return;
    }
    final Map<EditProcessor, List<AbstractEditingQuery>> editables = groupByLayer(queries);
    // Groups are applied in HashMap iteration order, which is unspecified.
    for (final Map.Entry<EditProcessor, List<AbstractEditingQuery>> entry : editables.entrySet()) {
      applyGroup(entry);
    }
  }

  /**
   * Feature-layer queries share the EditOperations instance and so fall into one group;
   * map-service queries get a new MapEditOperations key each, and merge only if that class's
   * equality says so.
   */
  private Map<EditProcessor, List<AbstractEditingQuery>> groupByLayer(final List<AbstractEditingQuery> queries) {
    final Map<EditProcessor, List<AbstractEditingQuery>> editables = new HashMap<>();
    for (final AbstractEditingQuery query : queries) {
      final EditProcessor editor = EditServiceFactory.getEditServiceForFeature(getDelegate(), query);
      if (!editables.containsKey(editor)) {
        editables.put(editor, new ArrayList<>());
      }
      editables.get(editor).add(query);
    }
    return editables;
  }

  private static void applyGroup(final Map.Entry<EditProcessor, List<AbstractEditingQuery>> entry) {
    entry.getKey().applyChanges(entry.getValue());
  }

}
