/*
 * Handles requests to delete features by filling in the hooks of the generic EditProcessor. Both
 * the update hook and the delete hook turn the request's selection into a list of feature ids and
 * an EditDimensionQuery. isNothingToEdit(layer) then decides which hook returns that query, while
 * the create hook returns nothing. On success, sendResult attaches a DELETE_FEATURE result,
 * refreshes the search index and runs the entry edit task with the affected ids; on failure,
 * sendFailure reports only success false.
 */
package com.tormerel.functions.controller.e.delete;

import com.tormerel.comm.beans.wocomm_cs.DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_DELETE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.editing.EditProcessor;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.EditBatch;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;

import java.util.Arrays;
import java.util.List;

public class DeleteFeatureController extends EditProcessor<EDIT_DELETE_FEATURE_Client, DELETE_FEATURE_Client> {

    private static final long serialVersionUID = -5687321098415130353L;

    /**
     * A delete creates no features, so this hook always returns null.
     */
    @Override
    protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCreateValues(
            EDIT_DELETE_FEATURE_Client request, EditLayer<T> layer) {
        return null;
    }

    @Override
    protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildUpdateValues(
            EDIT_DELETE_FEATURE_Client request, EditLayer<T> layer) {
        try {
            // splitFidset turns the selection's fid set into an array of ids, and Arrays.asList
            // wraps it as a fixed-size list.
            List<String> fids = Arrays.asList(ImageZoomResolver.splitFidset(request.getSELECTION()));
            EditDimensionQuery query = new EditDimensionQuery(layer, fids);
            if (isNothingToEdit(layer)) {
                return null;
            }
            // Used only when the layer has something to edit; buildDeleteValues covers the
            // opposite case, so at most one of the two returns a query for a given layer.
            FeatureEdit editor = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class).createDelete(layer);
            return new UserLayerEditQuery<>(query, layer, EditProcessorBase.wrapInList(editor));

        } catch (Exception e) {
            // Any failure in parsing the selection, building the query or creating the editor is
            // rethrown with a delete-specific message.
            throw ThrowableUtil.create("failed to set up the values for delete", e);
        }
    }

    @Override
    protected <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildDeleteValues(
            EDIT_DELETE_FEATURE_Client request, EditLayer<T> layer) {
        try {
            List<String> fids = Arrays.asList(ImageZoomResolver.splitFidset(request.getSELECTION()));
            EditDimensionQuery query = new EditDimensionQuery(layer, fids);
            // Mirror of buildUpdateValues: a query is returned only when isNothingToEdit is true,
            // and it carries a null editor list.
            if (!isNothingToEdit(layer)) {
                return null;
            }
            return new UserLayerEditQuery<>(query, layer, null);

        } catch (Exception e) {
            throw ThrowableUtil.create("failed to set up the values for delete", e);
        }
    }

    @Override
    protected <T extends ServiceType> void sendResult(EditBatch batch, EDIT_DELETE_FEATURE_Client request,
            RES_Client response, EditLayer<T> layer) {
        DELETE_FEATURE_Client resDelete = new DELETE_FEATURE_Client();
        // The result bean is attached to the response first and then filled in below.
        response.setDELETE_FEATURE(resDelete);
        // An image refresh is added to the response only when not running as synservice.
        if (!ClientFacade.isSynservice()) {
            GetImageController.requestImage(response, true);
        }
        resDelete.setSuccess(true);

        // prefer the updated ids of the batch, fall back to the deleted ids
        List fids = null;
        // Updated ids win over deleted ids: a batch with both passes only its updates on. A batch
        // with neither leaves fids null, and null then reaches updateFtsIndex and the task.
        if (batch.getUpdates() != null) {
            fids = batch.getUpdates();
        } else if (batch.getDeletes() != null) {
            fids = batch.getDeletes();
        }
        updateFtsIndex(layer, fids);
        // run() is called directly, so the entry edit task has finished before sendResult returns.
        EntryEditTask.create(EditAction.DELETE, layer, request, resDelete, fids).run();
    }

    @Override
    protected Boolean resolveUserMessage() {
        return true;

    }

    @Override
    protected <T extends ServiceType> void sendFailure(RES_Client response) {
        DELETE_FEATURE_Client resDelete = new DELETE_FEATURE_Client();
        response.setDELETE_FEATURE(resDelete);
        resDelete.setSuccess(false);
    }

}
