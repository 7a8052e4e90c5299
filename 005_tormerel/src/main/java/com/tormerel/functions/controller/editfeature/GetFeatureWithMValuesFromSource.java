/*
 * Looks up one source feature for an edit layer within an m-value range and returns it as an edit
 * response. createFeatureSet builds the edit-layer view: it resolves the edit layer by layer
 * number, narrows its fields for the source-feature subaction, and always wraps the result in an
 * MValueLayer. queryFeatures finds the configured source layer and runs its m-value query.
 * buildSingleResponse describes the first row of the resulting cursor, renders it and records the
 * work in an EditActionTracker. The untyped base-class hooks at the end cast the request to
 * EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client and delegate to the typed methods.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request_Feature;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.edit.EditOperation;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.featureservice.ServiceQuery;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.StringIdentifier;
import com.tormerel.functions.impl.editing.config.source.mvalues.EditSourceLayer;
import com.tormerel.functions.impl.editing.config.source.mvalues.SourceFieldMapping;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.audit.actions.tracking.EditActionTracker;
import com.tormerel.functions.impl.editing.audit.actions.tracking.EditActionType;
import com.tormerel.functions.impl.output.BufferOutput;
import com.tormerel.functions.impl.tracking.references.DescriptionBuilder;

import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("UnusedDeclaration")
public class GetFeatureWithMValuesFromSource extends EditFeatureRenderer {

  private static final long serialVersionUID = 5653212350013372459L;

  /**
   * Both resolveLayer and resolveUserLayer reach this method, so every layer this class exposes is
   * an MValueLayer. The source-layer lookup, and its exception when nothing matches, only happens
   * for SELECT___SOURCE___FEATURE.
   */
  protected EditableLayer<?> createFeatureSet(final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client input) {
    EditableLayer<?> fs = EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(input.getLayerid()));
    if (input.getSubaction() == Subaction_List.SELECT___SOURCE___FEATURE) {
      final EditSourceLayer sourceLayer = findSourceLayer(input);
      // The field filter keeps a field only when the source layer's accepts returns true for it,
      // so the edit layer exposes only fields the source layer can supply.
      final Predicate<EditableField<?>> fieldPredicate = sourceLayer::accepts;
      fs = new EditFieldFilteredLayer<>(fs, fieldPredicate);
    }
    return new MValueLayer<>(fs);
  }

  protected Cursor queryFeatures(final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client input) {
    if (getRenderLog().isDebugEnabled()) {
      getRenderLog().debug("Searching for all features in the layer with m-values ...");
    }
    final EditSourceLayer sourceLayer = findSourceLayer(input);
    // The selection and both m bounds from the request are passed straight to the source layer's
    // m-value query, which produces the cursor.
    return sourceLayer.getMValueQuery().queryFeatures(input.getSELECTION(),
        input.getM_From(), input.getM_To());
  }

  /**
   * Resolves the edit layer again by layer number and scans its edit authorizations, read as
   * EditSourceLayer entries, in list order. The first entry whose identifier equals the copy-from
   * layer id is returned; if none matches, the thrown exception names both ids.
   */
  private static EditSourceLayer findSourceLayer(final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client input) {
    final EditLayer editLayer = EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(input.getLayerid()));
    final StringIdentifier id = IdentifierFactory.ofString(input.getCopyfrom_Layerid());
    for (final EditSourceLayer sourceLayer : (List<EditSourceLayer>) editLayer.getEditAuthorizations()) {
      if (id.equals(sourceLayer.getIdentifier())) {
        return sourceLayer;
      }
    }
    throw ThrowableUtil.createException("No Source Layer with id " + id + " found for edit layer " + editLayer.getIdentifier());
  }

  @Override
  protected Object readValue(final Row feature, final EditableField field) {
    final Object sourceValue = feature.getValue(field.getGeoField());
    if (sourceValue != null) {
      return sourceValue;
    }
    return SourceFieldMapping.findColumn(feature, field).map(feature::getValue).orElseGet(() -> null);
  }

  /**
   * This request type supplies no output buffer; the untyped getRenderer hook returns this null.
   */
  protected BufferOutput getRenderer(final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client input, final EditOperation editOperation) {
    return null;
  }

  /**
   * Leaves the caller's field list unchanged; collectValues delegates here.
   */
  protected void addFields(final EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client input, final List<String> fields) {
    // no additional fields are required
  }


  /**
   * Uses the display column and falls back to the identifier column only when the display value is
   * null. String.valueOf turns a value that is still null into the text "null" rather than
   * failing.
   */
  private static String resolveFieldValue(final Row feature, final Column identifier, final Column field) {
    Object value = feature.getValue(field);
    if (value == null) {
      value = feature.getValue(identifier);
    }
    return String.valueOf(value);
  }

  @Override
  protected EDIT_FEATURES_Client buildSingleResponse(final Cursor features, final DescriptionBuilder pathBuilder,
                                                     final EditableLayer editLayer) {
    final EDIT_FEATURES_Client feature = new EDIT_FEATURES_Client();
    // The feature count is set before the tracker starts, so it stays in the response even when a
    // geometry error is swallowed below.
    feature.setFeaturecount(features.getCount());

    // Placeholder used by the error log if the failure happens before the row's identifier has
    // been read.
    String featureIdentifier = "<unknown>";

    // The tracker is tied to this request, the response object and the cursor, and is recorded as
    // a GET_TEMPLATE_FEATURE action.
    EditActionTracker tracker = EditActionTracker.create(EditActionType.GET_TEMPLATE_FEATURE,
        editLayer,
        getFeature(), feature, null, features);
    try {
      tracker.start();
      // Positions the cursor on its first row; only that row is described, even when the count is
      // greater than one.
      features.moveToFirst();
      final Row row = features.getRow();
      final Column identifier = getPrimaryColumn2(features);
      final Column field = getDisplayColumn2(features);
      featureIdentifier = row.getValue(identifier).toString();
      final String description = resolveFieldValue(row, identifier, field);
      // Adds the feature id and its description as one pair to the shared path builder, for
      // example "17" with "Main St", or "17" with "17" when the display value is null.
      pathBuilder.addPair(featureIdentifier, description);

      // The m-range is refreshed only for rows that are ServiceQuery instances; other rows are
      // rendered as they come.
      if (row instanceof ServiceQuery) {
        MRangeUpdater.create().update((ServiceQuery) row);
      }

      final SingleFeatureRenderer<GetFeatureWithMValuesFromSource> renderer = new SingleFeatureRenderer<>(this);
      renderer.renderSingleFeature(features, editLayer, tracker);
      // Completes as single only when the cursor holds exactly one row and isSingleFeature agrees;
      // every other case completes as multiple.
      if (features.getCount() == 1 && isSingleFeature(features)) {
        tracker.completeSingle();
      } else {
        tracker.completeMultiple();
      }
      // The tracker is committed before it is closed, and both happen only after rendering
      // succeeded.
      tracker.commit();
      tracker.close();

    } catch (final UncheckedException ex) {
      final ErrorCode code = ex.getCode();
      // Only multipart and nonlinear geometry errors are absorbed: the code becomes the session's
      // user message, the error is logged with the layer name and feature id, and the partly
      // filled response is returned. Any other code is rethrown unchanged.
      if (code == CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_MULTIPART ||
          code == CLIENT_ERROR_CODE.INVALID_AGS_GEOMETRY_NONLINEAR) {
        // invalid AGS geometry: report it to the user and continue
        RequestContext.getInstanceFromSession().setUserMessage(code);
        ThrowableUtil.log(Logs.FUNCTIONS_EDITING,
            "could not parse feature geometry (layer: " + getLayer().getName2() + ", featureID: " + featureIdentifier + ")", ex);
      } else {
        throw ex;
      }
    }
    return feature;
  }

  /**
   * These five overrides let the untyped base class drive this class; each one casts its argument
   * to the specific client type, so another request type fails at the cast.
   */
  @Override
  protected EditableLayer resolveLayer(final Edit_Request_Feature feature) {
    return createFeatureSet((EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client) feature);
  }

  @Override
  protected void collectValues(final Edit_Request_Feature feature, final List list) {
    addFields((EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client) feature, list);
  }

  @Override
  protected BufferOutput getRenderer(final Edit_Request_Feature feature, final EditOperation editOperation) {
    return getRenderer((EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client) feature, editOperation);
  }

  @Override
  protected Cursor queryFeatures(final Edit_Request_Feature feature) {
    return queryFeatures((EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client) feature);
  }

  @Override
  protected EditableLayer resolveUserLayer(final Edit_Request editRequest) {
    return createFeatureSet((EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client) editRequest);
  }

}
