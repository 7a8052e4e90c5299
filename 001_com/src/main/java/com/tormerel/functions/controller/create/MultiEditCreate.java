/*
 * Handles a multi-feature create request. prepareEdit builds edits for every feature in the batch.
 * After the insert, sendResult writes joined fields, may request a map image and updates the
 * full-text index. It then sets the per-feature CREATE_FEATURES result on the response and runs an
 * entry edit task for clients other than flex/flash and syn service. Update and delete builds
 * return null.
 */
package com.tormerel.functions.controller.create;

import com.tormerel.comm.beans.wocomm_cs.CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;

import java.util.List;

public class MultiEditCreate extends AbstractEditCreate<EDIT_CREATE_FEATURES_Client, CREATE_FEATURES_Client> {
  private static final long serialVersionUID = 1642833205495949605L;

  /**
   * Any exception from prepareEdit, including unknown-field and unknown-layer errors, is wrapped
   * by ThrowableUtil.create rather than rethrown as is.
   */
  @Override
  protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCreateValues(  
    EDIT_CREATE_FEATURES_Client features, EditLayer<T> editLayer) {
    try {
      return prepareEdit(features, editLayer);
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to set up the values for create", e);
    }
  }

  @Override
  protected <T extends com.tormerel.functions.geoserver.entity.ServiceType> UserLayerEditQuery<EditDimensionQuery> buildUpdateValues(
    EDIT_CREATE_FEATURES_Client request, EditLayer<T> editLayer) {
    //does not support this operation
    return null;
  }

  @Override
  protected <T extends com.tormerel.functions.geoserver.entity.ServiceType> UserLayerEditQuery<EditDimensionQuery> buildDeleteValues(
    EDIT_CREATE_FEATURES_Client request, EditLayer<T> editLayer) {
    //does not support this operation
    return null;
  }

  /**
   * Joined fields are updated before the response is built. Both steps read the edits stored by
   * buildCreateValues for this same request.
   */
  @Override
  protected <T extends ServiceType> void sendResult(
    EditBatch editBatch, EDIT_CREATE_FEATURES_Client client, //
    RES_Client response, EditLayer<T> editLayer) {
    List<EditItem> editResult = editBatch.getAdds();
    updateJoinedFields(editResult, editLayer);
    
    final boolean synClient = ClientFacade.isSynservice();
    final boolean customXml = ClientFacade.isCustomXml();
    final boolean flexFlash = ClientFacade.isFlexFlash();

    // A map image is requested only when the client is neither the syn service nor custom XML.
    if (!synClient && !customXml) {
      GetImageController.requestImage(response, true);
    }
    
    updateFtsIndex(editLayer, editResult);
    
    
    CREATE_FEATURES_Client result = buildCreateResponse(editLayer, editResult);
    
    response.setCREATE_FEATURES(result);
    // The entry edit task receives the whole batch result and is skipped for flex/flash and syn
    // service clients.
    if(!flexFlash && !synClient) {
      EntryEditTask.create(EditAction.CREATE, editLayer, client, result, editResult) //
          .run();
    }
    
  }

  /**
   * Sets only the overall failure flag; no per-feature entries are added.
   */
  @Override
  protected void sendFailure(RES_Client response) {
    CREATE_FEATURES_Client failure = new CREATE_FEATURES_Client();
    response.setCREATE_FEATURES(failure);
    failure.setSuccess(false);
  }

  @Override
  protected Boolean resolveUserMessage() {
    return Boolean.TRUE;
  }
}
