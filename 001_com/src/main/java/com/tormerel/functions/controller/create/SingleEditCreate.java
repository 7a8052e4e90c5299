/*
 * Handles a create request for a single feature. The feature is wrapped into a one-element batch
 * request so the shared prepareEdit path builds its edits. After the insert, sendResult writes
 * joined fields, may request a map image and updates the full-text index. It builds the batch
 * result but puts only its first entry on the response and passes that entry to the entry edit
 * task. Finally, it stores the request's default parameters for every client type.
 */
package com.tormerel.functions.controller.create;

import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.lookup.EditRecordManager;

import java.util.List;

public class SingleEditCreate extends AbstractEditCreate<EDIT_CREATE_FEATURE_Client, CREATE_FEATURE_Client> {
  private static final long serialVersionUID = 9082042254384570862L;

  /**
   * InvalidValueException is rethrown unchanged so it reaches the caller as is. All other
   * exceptions are wrapped by ThrowableUtil.create.
   */
  @Override
  protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCreateValues(EDIT_CREATE_FEATURE_Client feature, EditLayer<T> editLayer) {
    try {
      // A fresh batch request carries no EPSG code of its own, so the context's primary spatial
      // reference is used for parsing.
      EDIT_CREATE_FEATURES_Client features = new EDIT_CREATE_FEATURES_Client();
      features.getEDIT_CREATE_FEATURES().add(feature);
      return prepareEdit(features, editLayer);
    } catch (InvalidValueException e) {
      throw e;
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to set up the values for create", e);
    }
  }

  @Override
  protected <T extends com.tormerel.functions.geoserver.entity.ServiceType> UserLayerEditQuery<EditDimensionQuery> buildUpdateValues(
    EDIT_CREATE_FEATURE_Client request, EditLayer<T> editLayer) {
    //does not support this operation
    return null;
  }

  @Override
  protected <T extends com.tormerel.functions.geoserver.entity.ServiceType> UserLayerEditQuery<EditDimensionQuery> buildDeleteValues(
    EDIT_CREATE_FEATURE_Client request, EditLayer<T> editLayer) {
    //does not support this operation
    return null;
  }

  @Override
  protected <T extends ServiceType> void sendResult(EditBatch editBatch, 
    EDIT_CREATE_FEATURE_Client client, RES_Client response, EditLayer<T> editLayer) {
    List<EditItem> editResult = editBatch.getAdds();
    updateJoinedFields(editResult, editLayer);

    final boolean synClient = ClientFacade.isSynservice();
    final boolean customXml = ClientFacade.isCustomXml();
    final boolean flexFlash = ClientFacade.isFlexFlash();
    
    if (!synClient && !customXml) {
      GetImageController.requestImage(response, true);
    }
    
    updateFtsIndex(editLayer, editResult);

    CREATE_FEATURES_Client features = buildCreateResponse(editLayer, editResult);
    // When the layer splits polylines on vertices, several results can exist. Only the first is
    // sent to the client and to the entry edit task, and an empty result list makes get(0) throw
    // IndexOutOfBoundsException.
    Edit_Response creaResult = features.getCREATE_FEATURES().get(0);
    
    response.setCREATE_FEATURE(features.getCREATE_FEATURES().get(0));
    
    
    // The entry edit task is skipped for flex/flash and syn service clients, as in the batch
    // operation.
    if(!flexFlash && !synClient) {
      EntryEditTask.create(EditAction.CREATE, editLayer, client, creaResult, editResult) //
          .run();
    }
    
    // Runs after the response is set and for every client type, including those that skip the
    // entry edit task.
    EditRecordManager.getInstance().storeDefaultParameters(client);
  }

  /**
   * Sets only the failure flag on an otherwise empty single-feature result.
   */
  @Override
  protected <T extends ServiceType> void sendFailure(RES_Client response) {
    CREATE_FEATURE_Client failure = new CREATE_FEATURE_Client();
    response.setCREATE_FEATURE(failure);
    failure.setSuccess(false);
  }

  @Override
  protected Boolean resolveUserMessage() {
    return Boolean.TRUE;
  }
}
