/*
 * Turns delete ids into DeleteFeaturesAction instances that each select one row by a where clause
 * on the OID field, and collects them for the handler.
 */
package com.tormerel.handler.edit;

import com.tormerel.e.table.FeatureTable;
import com.tormerel.edit.action.DeleteFeaturesAction;
import com.tormerel.edit.action.EditExecutor;
import com.tormerel.edit.action.TolerantEditExecutor;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.MapWrapper;
import com.tormerel.log.ELogCategory;

import java.util.ArrayList;
import java.util.List;

public final class DeleteActionBuilder extends EditRequestContext {

    private final List actions = new ArrayList();

    public DeleteActionBuilder(ISoeContext context, MapWrapper workspace, FeatureTable editSession, EditExecutor mode) {
        super(context, workspace, editSession, mode);
    }

    /**
     * For an OID field named F and id 42, the clause is "F = 42". A negative id fails
     * checkFeatureId. With the tolerant executor, a failed action with the same clause is still
     * added; with any other executor the exception is rethrown unchanged.
     */
    public final void prepareDelete(int featureId) {
        try {
            // prepare edit (delete) action
            getContext().getLog().fine(ELogCategory.HANDLER, "preparing (delete) edit action for the feature: " + featureId);
            LayerEditHandler.checkFeatureId(featureId, getContext());
            actions.add(new DeleteFeaturesAction(getEditSession().getOidField().getName() + " = " + featureId, Integer.valueOf(featureId)));
        } catch (Exception e) {
            if (getEditMode() instanceof TolerantEditExecutor) {
                // if  tolerant mode, then record the error and continue
                final DeleteFeaturesAction a = new DeleteFeaturesAction(getEditSession().getOidField().getName() + " = " + featureId, Integer.valueOf(featureId));
                a.recordFailure(e);
                actions.add(a);
            } else throw e;
        }
    }

    public final List getActions() {
        return actions;
    }
}
