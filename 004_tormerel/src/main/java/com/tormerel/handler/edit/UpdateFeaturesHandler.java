/*
 * Handles an update-features subrequest by building update actions for the request's features with
 * UpdateActionBuilder and applying them in the inherited edit session. It then returns one
 * successful edit result per action, carrying each action's feature id. One ImmediateEditExecutor
 * is shared by the builder and by applyEdit. Anything thrown, including Errors, is rethrown
 * unchecked with ERROR_EDIT, and the edit session is always closed in the finally block.
 */
package com.tormerel.handler.edit;

import com.tormerel.comm.beans.feat.Array_Of_Edit_Results;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.UpdateFeatureAction;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpdateFeaturesHandler extends LayerEditHandler {

    /**
     * Holds the builder's actions for this request; each element is cast to UpdateFeatureAction
     * when results are built, so the builder must produce only that type.
     */
    private final List actions = new ArrayList();

    public UpdateFeaturesHandler(Type_Subrequest_Edit_Update_Features updateRequest, ISoeContext ctx) {
        super(updateRequest, ctx, updateRequest.getLayer_Info_Remote());
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.EDIT_UPDATE_FEATURES;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Edit_Update_Features();
    }

    @Override
    protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
        // The casts depend on the constructor having received an update subrequest and on
        // createResponse returning the matching response type.
        final Type_Subrequest_Edit_Update_Features request = (Type_Subrequest_Edit_Update_Features)req;
        final Type_Subresponse_Edit_Update_Features response = (Type_Subresponse_Edit_Update_Features)res;
        getContext().getLog().fine(ELogCategory.HANDLER, "updating features...");
        final Array_Of_Edit_Results updateResults = new Array_Of_Edit_Results();
        try {
            // Shared by the builder and by applyEdit so that the actions run on the executor they
            // were prepared for.
            final ImmediateEditExecutor executor = new ImmediateEditExecutor();

            actions.addAll(new UpdateActionBuilder(getContext(), workspace, editSession, request.getFeatures().getFeatures(),
                                                   executor).getActions());
            getContext().getLog().fine(ELogCategory.HANDLER, "preparing edit actions for features, done!");
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (update) actions...");
            // Every action is applied before any result is created; a failure here skips the
            // result loop and the response stays without update results.
            editSession.applyEdit(executor, actions, getContext());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (update) actions, done!");
            // build up now a list of succeeded actions...
            for (Iterator it = actions.iterator(); it.hasNext(); ) {
                final UpdateFeatureAction updateFeatureAction = (UpdateFeatureAction)it.next();
                final Type_Edit_Result updatedFeature = new Type_Edit_Result();
                updatedFeature.setObjectId(updateFeatureAction.getFeatureId());
                updatedFeature.setSuccess(Boolean.TRUE);
                updateResults.getEdit_Results().add(updatedFeature);
            }

            response.setUpdateResults(updateResults);
        } catch (final Throwable t) {
            throw getContext().getUncheckedException(t, ELogCode.ERROR_EDIT, "failed to update features");
        } finally {
            // Runs after success and failure alike, so the edit session is closed before any
            // wrapped exception leaves handle.
            closeEditSession();
            getContext().getLog().fine(ELogCategory.HANDLER, "updating features, done!");
        }
    }

}
