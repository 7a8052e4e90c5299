/*
 * Handles a combined request that carries creates, edits and deletes for one layer, through the
 * WebEditController hooks. Creates are copied into a create-only request and built by the
 * inherited buildCreateContext, and edits are built by FeatureUpdateController.
 * deletesSeparately(layer) decides where deletes go: either buildDeleteOperation returns them as
 * their own layer query, or buildEditOperation folds them into the edit context together with the
 * edited ids. writeResults first updates the FTS index for all three result lists, then assembles
 * the response. writeFailure returns an unsuccessful response.
 */
package com.tormerel.functions.controller.edit.apply;

import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.wocomm_cs.APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_APPLY_EDITS_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.edit.update.FeatureUpdateController;
import com.tormerel.functions.controller.edit.web.WebEditController;
import com.tormerel.functions.geoserver.edit.EditResults;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.record.EditValuesFactory;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.DefaultEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplyEditsController
        extends WebEditController<EDIT_APPLY_EDITS_FEATURES_Client, APPLY_EDITS_FEATURES_Client> {

  private static final long serialVersionUID = -7859230122376527868L;

  @Override
  protected <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildCreateOperation(
          EDIT_APPLY_EDITS_FEATURES_Client request, EditableLayer<T> layer) {
    try {
      // handle the creation of elements
      EDIT_CREATE_FEATURES_Client creates = new EDIT_CREATE_FEATURES_Client();
      for (EDIT_CREATE_FEATURE_Client cr : request.getEDIT_CREATE_FEATURES()) {
        creates.getEDIT_CREATE_FEATURES().add(cr);
      }
      return buildCreateContext(creates, layer);
    } catch (Exception e) {
      // Any failure while building the creates is wrapped, and the original exception is kept as
      // the cause.
      throw ThrowableUtil.create("failed to set up the values for create", e);
    }
  }

  @Override
  protected <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildEditOperation(
          EDIT_APPLY_EDITS_FEATURES_Client request, EditableLayer<T> layer) {
    try {
      // handle the editing of elements
      EditingContext<AbstractEditingQuery> values = FeatureUpdateController
              .updateFeatures(request.getEDIT_EDIT_FEATURES(), layer);

      // the delete is appended to the edit operation here
      if (!deletesSeparately(layer)) {
        // add a query to the list
        List<String> recordKeys = new ArrayList<>();
        // Extract selected oids
        for (EDIT_EDIT_FEATURE_Client ef : request.getEDIT_EDIT_FEATURES()) {
          recordKeys.addAll(Arrays.asList(SelectionUtil.getFeatureIds(ef.getSELECTION())));
        }
        recordKeys.addAll(collectDeletedIds(request.getEDIT_DELETE_FEATURES()));
        List<AbstractEditingQuery> queriesToApply = values.getEditValues();
        EditValuesFactory factory = (EditValuesFactory) ApplicationServer.getInjector()
                .getInstance(EditValuesFactory.class);
        // One query from the injected EditValuesFactory is added after the update queries from
        // FeatureUpdateController.
        queriesToApply.add(factory.createQuery(layer));
        return new EditingContext<>(new LayerEditingQuery(layer, recordKeys), layer,
                queriesToApply);
      } else {
        // When deletes are handled separately, the edit context is returned as
        // FeatureUpdateController built it.
        return values;
      }
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to set up the values for delete", e);
    }
  }

  @Override
  protected <T extends ServiceMarker> DefaultEditingQuery<AbstractEditingQuery> buildDeleteOperation(
          EDIT_APPLY_EDITS_FEATURES_Client request, EditableLayer<T> layer) {
    try {
      // otherwise the delete operation is appended in build edit operation
      if (deletesSeparately(layer)) {
        // Passes null instead of value queries, since a delete sets no field values.
        return new DefaultEditingQuery<AbstractEditingQuery>(
                new LayerEditingQuery(layer, collectDeletedIds(request.getEDIT_DELETE_FEATURES())),
                layer, null);
      }
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to set up the values for delete", e);
    }
    // Returns null when the deletes were folded into the edit operation.
    return null;
  }

  /**
   * Collects ids in request order across all delete entries. An empty list gives an empty result.
   */
  private static List<String> collectDeletedIds(List<EDIT_DELETE_FEATURE_Client> featuresToDelete) {
    List<String> recordKeys = new ArrayList<>();
    for (EDIT_DELETE_FEATURE_Client deleteFeature : featuresToDelete) {
      recordKeys.addAll(Arrays.asList(SelectionUtil.getFeatureIds(deleteFeature.getSELECTION())));
    }
    return recordKeys;
  }

  @Override
  protected <T extends ServiceMarker> void writeResults( // NOSONAR
          EditResults results, EDIT_APPLY_EDITS_FEATURES_Client request, RES_Client response,
          EditableLayer<T> layer) {
    // writing response
    List<EditActionHolder> created = results.getCreated();
    List<EditActionHolder> edited = results.getUpdated();
    List<EditActionHolder> deleted = results.getDeleted();

    // The index is updated before the response is built. Failures there are caught inside
    // updateFtsIndex, so the response is still written.
    updateFtsIndex(layer, created);
    updateFtsIndex(layer, edited);
    updateFtsIndex(layer, deleted);

    APPLY_EDITS_FEATURES_Client applyEditsFeatures = new APPLY_EDITS_FEATURES_Client();
    // Created results reuse the parent's buildCreateResponse, and its CREATE_FEATURES entries are
    // copied into the combined response.
    for (CREATE_FEATURE_Client result : buildCreateResponse(layer, created).getCREATE_FEATURES()) {
      applyEditsFeatures.getCREATE_FEATURES().add(result);
    }
    applyEditsFeatures.getEDIT_FEATURES().addAll(toEditFeatures(edited));
    applyEditsFeatures.getDELETE_FEATURES().addAll(toDeleteFeatures(deleted));
    response.setAPPLY_EDITS_FEATURES(applyEditsFeatures);
    applyEditsFeatures.setSuccess(true);
  }

  /**
   * Each Type_Edit_Result of the first holder becomes one entry with the object id as text and the
   * success flag. An empty holder list gives an empty list.
   */
  public static List<EDIT_FEATURE_Client> toEditFeatures(List<EditActionHolder> actionHolders) {
    List<EDIT_FEATURE_Client> editFeatures = new ArrayList<>();
    if (!actionHolders.isEmpty()) {
      // only the first holder is read for updates
      for (Type_Edit_Result result : actionHolders.get(0).getResult().getEditResults()) {
        EDIT_FEATURE_Client feature = new EDIT_FEATURE_Client();
        feature.setFeatureid(String.valueOf(result.getObjectId()));
        feature.setSuccess(result.isSuccess());
        // Boolean.FALSE.equals means a null success flag adds no message. A message is set only
        // when success is explicitly false and an error exists.
        if (Boolean.FALSE.equals(result.isSuccess()) && result.getError() != null) {
          feature.setError_Message(WebEditController.formatError(result.getError()));
        }
        editFeatures.add(feature);
      }
    }
    return editFeatures;
  }

  /**
   * Mirrors toEditFeatures for deleted records, reading only the first holder's results.
   */
  public static List<DELETE_FEATURE_Client> toDeleteFeatures(List<EditActionHolder> actionHolders) {
    List<DELETE_FEATURE_Client> deleteFeatures = new ArrayList<>();
    if (!actionHolders.isEmpty()) {
      // only the first holder is read for deletes
      for (Type_Edit_Result result : actionHolders.get(0).getResult().getEditResults()) {
        DELETE_FEATURE_Client feature = new DELETE_FEATURE_Client();
        feature.setFeatureid(String.valueOf(result.getObjectId()));
        feature.setSuccess(result.isSuccess());
        if (Boolean.FALSE.equals(result.isSuccess()) && result.getError() != null) {
          feature.setError_Message(WebEditController.formatError(result.getError()));
        }
        deleteFeatures.add(feature);
      }
    }
    return deleteFeatures;
  }

  @Override
  protected void writeFailure(RES_Client response) {
    // The failure response carries empty create, edit and delete lists with success set to false.
    APPLY_EDITS_FEATURES_Client applyEditFeatures = new APPLY_EDITS_FEATURES_Client();
    response.setAPPLY_EDITS_FEATURES(applyEditFeatures);
    applyEditFeatures.setSuccess(false);
  }

  @Override
  protected Boolean isTransactional() {
    return Boolean.FALSE;
  }

}
