/*
 * Queries the features a client selection refers to so they can be shown for editing. The class is
 * typed on EDIT_GET_FEATURES_Client, so it overrides the base hooks directly without casting.
 * queryFeatures, getRenderer and collectValues each resolve the edit layer independently from the
 * request's selection.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.edit.EditOperation;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.CursorFactory;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.geoserver.DefaultQueryable;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.EditingQueryFactory;
import com.tormerel.functions.impl.output.BufferOutput;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.Toggleable;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.collection.QueryCollectionFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class GetFeatures extends EditFeatureRenderer<EDIT_GET_FEATURES_Client> {

  private static final long serialVersionUID = -5649230242469787274L;

  /**
   * Builds one query from the selection, wraps it in a collection filtered by the same selection,
   * and lets the service layer run it.
   */
  @Override
  protected Cursor queryFeatures(final EDIT_GET_FEATURES_Client input) {
    if (getRenderLog().isDebugEnabled()) {
      getRenderLog().debug("Searching for the features...");
    }
    final SELECTION_Client selection = input.getSELECTION();
    final EditableLayer editableLayer = EditLayers.resolveLayer(LayerMappingResolver.resolve(selection));
    final SpatialLayer serviceLayer = editableLayer.getServiceLayer();
    // A service layer that is not DefaultQueryable gives an empty cursor instead of an error.
    if (!(serviceLayer instanceof DefaultQueryable)) {
      return CursorFactory.empty();
    }
    final AbstractQuery query = EditingQueryFactory.createForSelection(editableLayer, selection);
    // A toggleable query is switched active before it is placed in the collection.
    if (query instanceof Toggleable) {
      ((Toggleable) query).setActive(true);
    }
    final QueryCollection queryCollection = QueryCollectionFactory.create(query);
    queryCollection.addFilter(SelectionUtil.toFilter(selection));

    // The results map is keyed by query, so the cursor is fetched with the same query instance
    // that built the collection; a missing entry yields null.
    final Map<?, ?> resultsMap = ((DefaultQueryable) serviceLayer).getEmptyResults(queryCollection);
    return (Cursor) resultsMap.get(query);
  }

  @Override
  protected BufferOutput getRenderer(final EDIT_GET_FEATURES_Client input, final EditOperation editOperation) {
    // Builds the feature display for the layer named by the selection and the given edit
    // operation.
    return createFeatureDisplay(EditLayers.resolveLayer(LayerMappingResolver.resolve(input.getSELECTION())), editOperation);
  }

  @Override
  protected void collectValues(final EDIT_GET_FEATURES_Client input, final List<String> fields) {
    final EditableLayer editLayer = EditLayers.resolveLayer(LayerMappingResolver.resolve(input.getSELECTION()));
    // Wraps the feature layer, its map service and the caller's field list in one LayerQueryResult
    // with the flag set to true. It then asks the feature layer for the extent of those features.
    LayerLookup.getFeatureLayer(editLayer).
        getExtentOfFeatures(Collections.singletonList(new LayerQueryResult(editLayer.getFeatureLayer(), editLayer.getMapService(), fields, true)));
  }
}
