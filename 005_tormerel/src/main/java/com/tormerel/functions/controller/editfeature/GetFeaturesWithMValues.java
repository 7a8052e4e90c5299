/*
 * Queries features for an m-value edit request and attaches m-value data from a configured source
 * layer to each returned row. The edit layer is wrapped in a LayerWrapper and then an MValueLayer.
 * queryFeatures runs the selection query on the layer's feature map service and refreshes the
 * m-range of each service row. decorateFeature then finds the source layer named by the copy-from
 * id, resolves the feature's MValues and wraps the row in MValueFeature. MValueFeature answers the
 * name, from and to columns from the MValues and passes every other column to the wrapped row.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_WITH_M_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request_Feature;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.edit.EditOperation;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.featureservice.ServiceQuery;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.StringIdentifier;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.config.source.mvalues.EditSourceLayer;
import com.tormerel.functions.impl.editing.config.source.mvalues.MValues;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.EditingQueryFactory;
import com.tormerel.functions.impl.output.BufferOutput;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.collection.QueryCollectionFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class GetFeaturesWithMValues extends EditFeatureRenderer {

  private static final long serialVersionUID = 2338817889636107623L;

  protected EditableLayer<?> createFeatureSet(final EDIT_GET_FEATURE_WITH_M_VALUES_Client input) {
    // decorateFeature casts getLayer() to MValueLayer, which matches the outer wrapper built here.
    return new MValueLayer<>(new LayerWrapper<>(EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(input.getLayerid()))));
  }

  protected Cursor queryFeatures(final EDIT_GET_FEATURE_WITH_M_VALUES_Client input) {
    if (getRenderLog().isDebugEnabled()) {
      getRenderLog().debug("Searching for the features...");
    }
    // The query layer comes from getLayer(), while getRenderer and addFields resolve their layer
    // from the selection instead.
    final EditableLayer editableLayer = getLayer();
    final QueryableLayer queryable = LayerLookup.getFeatureMapService(editableLayer.getMapService());
    final SELECTION_Client selection = input.getSELECTION();
    final AbstractQuery query = EditingQueryFactory.createForSelection(editableLayer, selection);
    final QueryCollection queryCollection = QueryCollectionFactory.create(query);
    queryCollection.addFilter(SelectionUtil.toFilter(selection));

    // The cursor is looked up by the same query instance that was added to the collection.
    final Map<?, ?> resultsMap = queryable.getEmptyResults(queryCollection);
    // For a ServiceCursor, every row is passed to one MRangeUpdater, created once when the method
    // reference is evaluated. Cursors of any other type are returned without m-range updates.
    final Cursor cursor = (Cursor) resultsMap.get(query);
    // update the m-range of every returned feature
    if (cursor instanceof ServiceCursor) {
      ((ServiceCursor) cursor).forEach((Consumer<ServiceQuery>) MRangeUpdater.create()::update);
    }
    return cursor;
  }

  /**
   * Called per feature row; it finds the source layer again on each call and wraps the row with
   * the MValues resolved for it and the current MValueLayer.
   */
  @Override
  protected Row decorateFeature(final Row feature) {
    try {
      final MValueLayer layer = (MValueLayer) getLayer();
      final EDIT_GET_FEATURE_WITH_M_VALUES_Client input = (EDIT_GET_FEATURE_WITH_M_VALUES_Client) getFeature();
      final EditSourceLayer sourceLayer = findSourceLayer(input);

      final MValues mValues = sourceLayer.resolveMValues(feature, layer);

      return new MValueFeature(feature, mValues);
    } catch (final UncheckedException ex) {
      ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "Failed to query additional information on source feature, ", ex);
      return feature;
    }
  }

  /**
   * The display is built for the layer resolved from the selection, not for the wrapped
   * MValueLayer.
   */
  protected BufferOutput getRenderer(final EDIT_GET_FEATURE_WITH_M_VALUES_Client input, final EditOperation editOperation) {
    return createFeatureDisplay(EditLayers.resolveLayer(LayerMappingResolver.resolve(input.getSELECTION())), editOperation);
  }

  /**
   * Same extent request as in GetFeatures: feature layer, map service and the caller's field list
   * in one LayerQueryResult with the flag set to true.
   */
  protected void addFields(final EDIT_GET_FEATURE_WITH_M_VALUES_Client input, final List<String> fields) {
    final EditableLayer editLayer = EditLayers.resolveLayer(LayerMappingResolver.resolve(input.getSELECTION()));
    LayerLookup.getFeatureLayer(editLayer).
        getExtentOfFeatures(Collections.singletonList(new LayerQueryResult(editLayer.getFeatureLayer(), editLayer.getMapService(), fields, true)));
  }

  /**
   * Scans the edit layer's edit authorizations in order and returns the first EditSourceLayer
   * whose identifier equals the copy-from layer id. With no match it throws an exception naming
   * both ids, which decorateFeature may log.
   */
  private static EditSourceLayer findSourceLayer(final EDIT_GET_FEATURE_WITH_M_VALUES_Client input) {
    final EditLayer editLayer = EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(input.getLayerid()));
    final StringIdentifier id = IdentifierFactory.ofString(input.getCopyfrom_Layerid());
    for (final EditSourceLayer sourceLayer : (List<EditSourceLayer>) editLayer.getEditAuthorizations()) {
      if (id.equals(sourceLayer.getIdentifier())) {
        return sourceLayer;
      }
    }
    throw ThrowableUtil.createException("No Source Layer with id " + id + " found for edit layer " + editLayer.getIdentifier());
  }

  /**
   * Each untyped hook casts its argument to EDIT_GET_FEATURE_WITH_M_VALUES_Client; resolveLayer
   * and resolveUserLayer both build the wrapped MValueLayer.
   */
  @Override
  protected EditableLayer resolveLayer(final Edit_Request_Feature feature) {
    return createFeatureSet((EDIT_GET_FEATURE_WITH_M_VALUES_Client) feature);
  }

  @Override
  protected void collectValues(final Edit_Request_Feature feature, final List list) {
    addFields((EDIT_GET_FEATURE_WITH_M_VALUES_Client) feature, list);
  }

  @Override
  protected BufferOutput getRenderer(final Edit_Request_Feature feature, final EditOperation editOperation) {
    return getRenderer((EDIT_GET_FEATURE_WITH_M_VALUES_Client) feature, editOperation);
  }

  @Override
  protected Cursor queryFeatures(final Edit_Request_Feature feature) {
    return queryFeatures((EDIT_GET_FEATURE_WITH_M_VALUES_Client) feature);
  }

  @Override
  protected EditableLayer resolveUserLayer(final Edit_Request editRequest) {
    return createFeatureSet((EDIT_GET_FEATURE_WITH_M_VALUES_Client) editRequest);
  }


  /**
   * A read-only row view that layers three synthetic m-value columns over a real feature row; the
   * identifier and every other column come from the wrapped row.
   */
  public static class MValueFeature implements Row {

    private final Row feature;

    private final MValues mValues;

    protected MValueFeature(final Row feature, final MValues mValues) {
      super();
      this.feature = feature;
      this.mValues = mValues;
    }

    @Override
    public String getIdentifier() {
      return this.feature.getIdentifier();
    }

    /**
     * Columns are matched by name, checking the m-value name first, then from, then to. Example: a
     * column named like FakeFieldSet.M_TO returns mValues.getTo(), and a column with an ordinary
     * name is read from the wrapped row.
     */
    @Override
    public Object getValue(final Column column) {
      if (column.getName().equals(FakeFieldSet.M_VALUE_NAME.getName())) {
        return getMValueName();
      } else if (column.getName().equals(FakeFieldSet.M_FROM.getName())) {
        return this.mValues.getFrom();
      } else if (column.getName().equals(FakeFieldSet.M_TO.getName())) {
        return this.mValues.getTo();
      } else {
        return this.feature.getValue(column);
      }
    }

    public String getMValueName() {
      return this.mValues.getName();
    }
  }

}
