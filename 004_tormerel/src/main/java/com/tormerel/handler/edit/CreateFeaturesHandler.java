/*
 * Handles a create-features subrequest by turning the request's features into insert actions with
 * CreateActionBuilder and applying them in the inherited edit session. It then reports one
 * successful edit result per action. The same ImmediateEditExecutor is used both to build and to
 * run the actions. Any exception is rethrown unchecked with ERROR_EDIT, and the edit session is
 * closed after success and after failure alike.
 */
package com.tormerel.handler.edit;

import com.tormerel.comm.beans.feat.Array_Of_Edit_Results;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.InsertFeaturesAction;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CreateFeaturesHandler extends LayerEditHandler {

    /**
     * Filled from the builder inside handle and read back after applyEdit; every element is cast
     * to InsertFeaturesAction when the results are built, so the builder must produce only that
     * action type.
     */
    private final List actions = new ArrayList();

    public CreateFeaturesHandler(Type_Subrequest_Edit_Create_Features addRequest, ISoeContext ctx) {
        super(addRequest, ctx, addRequest.getLayer_Info_Remote());
    }

    @Override
    protected final HandlerAction getType() {
        return HandlerAction.EDIT_CREATE_FEATURES;
    }

    @Override
    protected final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Edit_Create_Features();
    }

    @Override
    protected final void handle(final Type_Subrequest_Ssc req, final Type_Subresponse_Ssc res) {
        // These casts rely on the constructor having taken a create subrequest and on
        // createResponse producing the matching response type.
        final Type_Subrequest_Edit_Create_Features request = (Type_Subrequest_Edit_Create_Features)req;
        final Type_Subresponse_Edit_Create_Features response = (Type_Subresponse_Edit_Create_Features)res;
        getContext().getLog().fine(ELogCategory.HANDLER, "creating features...");
        final Array_Of_Edit_Results addResults = new Array_Of_Edit_Results();
        try {
            // One executor instance goes to the builder and to applyEdit, so the actions are
            // prepared for the executor that will run them.
            final ImmediateEditExecutor executor = new ImmediateEditExecutor();
            actions.addAll(new CreateActionBuilder(getContext(), workspace, editSession, request.getFeatures().getFeatures(),
                                                   executor).getActions());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (create) actions...");
            // All actions are applied before any result exists; if applyEdit throws, the catch
            // below runs and no add results are set.
            editSession.applyEdit(executor, actions, getContext());
            getContext().getLog().fine(ELogCategory.HANDLER, "handling edit (create) actions, done!");
            // build up now a list of succeeded actions...
            for (Iterator it = actions.iterator(); it.hasNext(); ) {
                final InsertFeaturesAction insertFeatureAction = (InsertFeaturesAction)it.next();
                final Type_Edit_Result insertedFeature = new Type_Edit_Result();
                insertedFeature.setObjectId((Integer)insertFeatureAction.getInsertedObjects().get(0));
                insertedFeature.setSuccess(Boolean.TRUE);
                addResults.getEdit_Results().add(insertedFeature);
            }
            response.setAddResults(addResults);
        } catch (final Exception e) {
            // Checked and runtime exceptions alike leave as the context's unchecked exception,
            // tagged ERROR_EDIT with a create-specific message.
            throw getContext().getUncheckedException(e, ELogCode.ERROR_EDIT, "failed to create (add) features");
        } finally {
            // Runs on both paths, before a wrapped exception leaves the method, so the session
            // opened by the base handler does not outlive the request.
            closeEditSession();
            getContext().getLog().fine(ELogCategory.HANDLER, "creating features, done!");
        }
    }

}
