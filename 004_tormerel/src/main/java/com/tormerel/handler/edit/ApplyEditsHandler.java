/*
 * Applies one request's deletes, creates and updates to a single layer as one batch and reports a
 * result for each edit. It picks an executor from the rollback flag and passes it to
 * DeleteActionBuilder, CreateActionBuilder and UpdateActionBuilder, which turn request items into
 * actions held in the shared actions list. The whole list goes to the edit session in one call,
 * and the same list is then walked again to fill the response. Each builder checks the executor it
 * was given to decide whether a bad item aborts the request or is recorded as a failed action. The
 * edit session is released on every path, including failures.
 */
package com.tormerel.handler.edit;

import com.esri.arcgis.geodatabase.IFeatureClass;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.edit.action.DeleteFeaturesAction;
import com.tormerel.edit.action.EditAction;
import com.tormerel.edit.action.EditExecutor;
import com.tormerel.edit.action.EditOutcome;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.InsertFeaturesAction;
import com.tormerel.edit.action.TolerantEditExecutor;
import com.tormerel.edit.action.UpdateFeatureAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.HandlerAction;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.List;

public final class ApplyEditsHandler extends LayerEditHandler {

    /**
     * Holds actions in execution order: all deletes, then all creates, then all updates. The
     * response is built by walking this list again, so each response list keeps request order for
     * its kind.
     */
    private final List actions = new ArrayList();

    public ApplyEditsHandler(Type_Subrequest_Apply_Edits subrequest, ISoeContext context) {
        super(subrequest, context, subrequest.getLayer_Info_Remote());
    }

    /**
     * The result is successful exactly when the outcome has no error; on failure the error's
     * message becomes the description. A null objectId leaves the id unset, which is how a failed
     * create with no inserted row is reported.
     */
    private static Type_Edit_Result buildEditResult(Integer objectId, EditOutcome out) {
        final Type_Edit_Result result = new Type_Edit_Result();
        final boolean success = out.getError() == null;
        result.setSuccess(success);
        if (objectId != null) result.setObjectId(objectId);
        if (!success) {
            final String errorDescription = out.getError().getMessage();
            final Type_Error error = new Type_Error();
            error.setDescription(errorDescription);
            result.setError(error);
        }
        return result;
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.APPLY_EDITS;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Apply_Edits();
    }

    @Override
    protected final void handle(Type_Subrequest_Ssc _in, Type_Subresponse_Ssc _out) {
        final Type_Subrequest_Apply_Edits request = (Type_Subrequest_Apply_Edits) _in;
        final Type_Subresponse_Apply_Edits response = (Type_Subresponse_Apply_Edits) _out;

        try {
            // Only an explicit false selects the tolerant executor; true and a missing (null) flag
            // both give the immediate executor.
            final Boolean rollbackOnFailure = request.isRollback_On_Failure();
            final Class featureClassType = IFeatureClass.class;

            EditExecutor mode;
            if (Boolean.FALSE.equals(rollbackOnFailure)) {
                mode = new TolerantEditExecutor();
            } else {
                mode = new ImmediateEditExecutor();
            }

            // delete actions
            DeleteActionBuilder deleteBuilder = new DeleteActionBuilder(getContext(), workspace, editSession, mode);

            // Deletes are prepared one id at a time; outside tolerant mode a bad id throws out of
            // prepareDelete and the outer catch wraps it.
            for (Integer item : (List<Integer>) (List) request.getDeletes()) {
                deleteBuilder.prepareDelete(item);
            }
            // put delete actions into action pool
            actions.addAll(deleteBuilder.getActions());
            // prepare actions: create
            CreateActionBuilder createBuilder = new CreateActionBuilder(getContext(), workspace, editSession, request.getCreates(), mode);
            actions.addAll(createBuilder.getActions());
            // prepare actions: update
            UpdateActionBuilder updateBuilder = new UpdateActionBuilder(getContext(), workspace, editSession, request.getUpdates(), mode);
            actions.addAll(updateBuilder.getActions());
            // apply all actions
            getContext().getLog().fine(ELogCategory.HANDLER, "handling applying edits...");

            // Every prepared action runs here, including ones already marked failed during
            // preparation; their outcomes are read back below through getResult.
            editSession.applyEdit(mode, actions, getContext());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling applying edits, done!");
            // build response
            for (Object _action : actions) {
                final EditAction action = (EditAction) _action;
                Type_Edit_Result result;
                if (action instanceof UpdateFeatureAction) {
                    // prepare and add to the response
                    result = buildEditResult(((UpdateFeatureAction) action).getFeatureId()
                            , action.getResult());
                    response.getUpdates().add(result);
                } else if (action instanceof InsertFeaturesAction) {
                    // put corresponding out
                    Integer oid = null;
                    // A create reports the first inserted object id only when it has no error and
                    // inserted something; otherwise oid stays null.
                    if (action.getResult().getError() == null && !((InsertFeaturesAction) action).getInsertedObjects().isEmpty()) {
                        oid = (Integer) ((InsertFeaturesAction) action).getInsertedObjects().get(0);
                    }
                    result = buildEditResult(oid
                            , action.getResult());
                    response.getCreates().add(result);
                } else if (action instanceof DeleteFeaturesAction) {
                    // put corresponding out
                    result = buildEditResult(((DeleteFeaturesAction) action).getCount()
                            , action.getResult());
                    response.getDeletes().add(result);
                }

            }
        } catch (Exception e) {
            // A failure in preparation, execution or response building is rethrown unchecked under
            // ERROR_EDIT.
            throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT
                    , "failed to apply edits features");
        } finally {
            // Runs after success or failure, so the feature table opened in the LayerEditHandler
            // constructor is released either way.
            closeEditSession();
            getContext().getLog().fine(ELogCategory.HANDLER, "applying edits, done!");
        }
    }
}
