/*
 * Fetches one template feature from a layer linked to an edit layer and returns it as an edit
 * response. createFeatureSet resolves the edit layer by layer number with no wrapping.
 * queryFeatures picks the linked source context from the edit layer's edit rules by copy-from
 * layer id, then queries it by the first feature id in the request. buildSingleResponse describes
 * the first row, renders it with the inherited renderer and tracks the action; the untyped hooks
 * cast the request and delegate.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Request_Feature;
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
import com.tormerel.functions.geoserver.agsrest.layer.identifier.FeatureIdentifier;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.StringIdentifier;
import com.tormerel.functions.impl.editing.config.source.templates.EditLayerContext;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.audit.actions.tracking.EditActionTracker;
import com.tormerel.functions.impl.editing.audit.actions.tracking.EditActionType;
import com.tormerel.functions.impl.output.BufferOutput;
import com.tormerel.functions.impl.tracking.references.DescriptionBuilder;

import java.util.List;

/**
 * Queries a template feature from another layer for the EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES request, using the
 * request's layer id and copy-from layer id.
 */
@SuppressWarnings("UnusedDeclaration")
public class GetFeatureWithTemplates extends EditFeatureRenderer {

  private static final long serialVersionUID = 5653212350013372459L;

  /**
   * Unlike the m-value variant, the layer is returned unchanged, so every field of the edit layer
   * stays visible.
   */
  protected EditableLayer<?> createFeatureSet(final EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client input) {
    return EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(input.getLayerid()));
  }

  protected Cursor queryFeatures(final EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client input) {
    if (getRenderLog().isDebugEnabled()) {
      getRenderLog().debug("Searching for all features in the layer with templates ...");
    }
    final EditLayerContext sourceLayer = findSourceLayer(input);
    // Only the first identifier parsed from the request's fid set is queried, so one request
    // yields at most that feature's rows.
    return sourceLayer.getFeatureQuery().queryFeatures(FeatureIdentifier.parseFirst(input.getFidset()));
  }

  /**
   * Resolves the edit layer by layer number and scans its edit rules, read as EditLayerContext
   * entries, returning the first whose identifier equals the copy-from layer id. Unlike the
   * m-value lookup, it returns null when no rule matches instead of throwing.
   */
  private static EditLayerContext findSourceLayer(final EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client input) {
    final EditLayer editLayer = EditLayers.resolveLayer(IdentifierFactory.ofLayerNumber(input.getLayerid()));
    final StringIdentifier id = IdentifierFactory.ofString(input.getCopyfrom_Layerid());
    for (final EditLayerContext sourceLayer : (List<EditLayerContext>) editLayer.getEditRules()) {
      if (id.equals(sourceLayer.getIdentifier())) {
        return sourceLayer;
      }
    }
    return null;
  }


  /**
   * This request type supplies no output buffer; the untyped getRenderer hook returns this null.
   */
  protected BufferOutput getRenderer(final EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client input, final EditOperation editOperation) {
    return null;
  }

  /**
   * Leaves the caller's field list unchanged; collectValues delegates here.
   */
  protected void addFields(final EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client input, final List<String> fields) {
    // no additional fields are required
  }

  @Override
  protected EDIT_FEATURES_Client buildSingleResponse(final Cursor features, final DescriptionBuilder pathBuilder,
                                                     final EditableLayer editLayer) {
    final EDIT_FEATURES_Client feature = new EDIT_FEATURES_Client();
    // The count is recorded first, so a response whose geometry error is absorbed below still
    // carries it.
    feature.setFeaturecount(features.getCount());

    // Value logged as the feature id if the failure occurs before the identifier is read.
    String featureIdentifier = "<unknown>";

    EditActionTracker tracker = EditActionTracker.create(EditActionType.GET_TEMPLATE_FEATURE,
        editLayer,
        getFeature(), feature, null, features);
    try {
      tracker.start();
      // The primary and display columns are taken from the cursor itself, before it is moved to
      // its first row.
      final Column identifier = getPrimaryColumn2(features);
      final Column field = getDisplayColumn2(features);
      features.moveToFirst();
      final Row row = features.getRow();
      featureIdentifier = row.getValue(identifier).toString();
      // Falls back to the identifier when the display value is null. Example: id 42 with an empty
      // display value gives the pair "42" and "42".
      Object value = row.getValue(field);
      if (value == null) {
        value = row.getValue(identifier);
      }
      final String description = String.valueOf(value);
      pathBuilder.addPair(featureIdentifier, description);
      // Rendering uses the inherited renderSingleFeature directly, with no m-range update
      // beforehand.
      renderSingleFeature(features, editLayer, tracker);
      // Single completion requires exactly one row and isSingleFeature being true; otherwise the
      // action is completed as multiple.
      if (features.getCount() == 1 && isSingleFeature(features)) {
        tracker.completeSingle();
      } else {
        tracker.completeMultiple();
      }
      tracker.commit();
      tracker.close();

    } catch (final UncheckedException ex) {
      final ErrorCode code = ex.getCode();
      // Multipart or nonlinear geometry errors set the session user message, are logged with the
      // layer name and feature id, and leave the response as built so far. Every other error code
      // propagates.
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
   * Each untyped hook casts its argument to EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client
   * before delegating, so another request type fails at the cast.
   */
  @Override
  protected EditableLayer resolveLayer(final Edit_Request_Feature feature) {
    return createFeatureSet((EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client) feature);
  }

  @Override
  protected void collectValues(final Edit_Request_Feature feature, final List list) {
    addFields((EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client) feature, list);
  }

  @Override
  protected BufferOutput getRenderer(final Edit_Request_Feature feature, final EditOperation editOperation) {
    return getRenderer((EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client) feature, editOperation);
  }

  @Override
  protected Cursor queryFeatures(final Edit_Request_Feature feature) {
    return queryFeatures((EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client) feature);
  }

  @Override
  protected EditableLayer resolveUserLayer(final Edit_Request editRequest) {
    return createFeatureSet((EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client) editRequest);
  }

}
