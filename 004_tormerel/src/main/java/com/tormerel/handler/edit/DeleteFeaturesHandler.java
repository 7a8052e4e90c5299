/*
 * Handles a delete-features subrequest. For each requested object id, it asks DeleteActionBuilder
 * to prepare a delete and records a success result for that id, then applies all collected actions
 * in one edit session. The results are built before the edit runs, but they reach the response
 * only after applyEdit returns. Any exception is rethrown unchecked with ERROR_EDIT, and the edit
 * session is closed in every case.
 */
package com.tormerel.handler.edit;

import com.tormerel.comm.beans.feat.Array_Of_Edit_Results;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteFeaturesHandler extends LayerEditHandler {

    /**
     * Receives the builder's actions once every id has been prepared; passed whole to applyEdit so
     * the deletes run as one batch.
     */
    private final List actions = new ArrayList();

    public DeleteFeaturesHandler(Type_Subrequest_Edit_Delete_Features deleteRequest, ISoeContext ctx) {
        super(deleteRequest, ctx, deleteRequest.getLayer_Info_Remote());
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.EDIT_DELETE_FEATURES;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Edit_Delete_Features();
    }

    @Override
    protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
        final Type_Subrequest_Edit_Delete_Features request = (Type_Subrequest_Edit_Delete_Features)req;
        final Type_Subresponse_Edit_Delete_Features response = (Type_Subresponse_Edit_Delete_Features)res;
        getContext().getLog().fine(ELogCategory.HANDLER, "deleting features...");
        final Array_Of_Edit_Results deleteResults = new Array_Of_Edit_Results();
        try {
            final ImmediateEditExecutor executor = new ImmediateEditExecutor();
            // The builder and applyEdit share this executor, so the prepared deletes are run by
            // the executor they were built for.
            final DeleteActionBuilder builder = new DeleteActionBuilder(getContext(), workspace, editSession, executor);
            // Ids are handled in request order and result entries follow that order; a repeated id
            // is prepared and reported once per occurrence, and an empty id list leads to an empty
            // action batch and empty results.
            for (Iterator it = request.getObjectIds().iterator(); it.hasNext(); ) {
                final Integer oid = (Integer)it.next();
                // A null element fails here at intValue and surfaces through the catch as the
                // wrapped edit error.
                builder.prepareDelete(oid.intValue());
                final Type_Edit_Result deletedFeature = new Type_Edit_Result();
                deletedFeature.setObjectId(oid);
                // Success is recorded before the delete is applied; it is only trustworthy because
                // the response is filled after applyEdit returns.
                deletedFeature.setSuccess(Boolean.TRUE);
                deleteResults.getEdit_Results().add(deletedFeature);
            }

            actions.addAll(builder.getActions());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (delete) actions...");
            editSession.applyEdit(executor, actions, getContext());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (delete) actions, done!");
            // Reached only when applyEdit did not throw, so a failed edit never exposes the
            // optimistic success entries built above.
            response.setDeleteResults(deleteResults);
        } catch (final Exception e) {
            throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT, "failed to delete features");
        } finally {
            // Closes the session after success and after failure, before any wrapped exception
            // propagates.
            closeEditSession();
            getContext().getLog().fine(ELogCategory.HANDLER, "deleting features, done!");
        }
    }

}
