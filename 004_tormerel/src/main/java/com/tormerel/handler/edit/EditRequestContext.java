/*
 * Holds the context, workspace, edit session and executor that the action builders share; all four
 * are fixed at construction and exposed through getters.
 */
package com.tormerel.handler.edit;

import com.tormerel.edit.action.EditExecutor;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.MapWrapper;

public abstract class EditRequestContext {

    private final ISoeContext context;

    private final MapWrapper workspace;

    private final FeatureTable editSession;

    /**
     * The builders test this executor's type to choose between failing at once and recording a
     * failed action.
     */
    private final EditExecutor editMode;


    public EditRequestContext(ISoeContext context, MapWrapper workspace, FeatureTable editSession
            , EditExecutor editMode) {

        this.context = context;
        this.workspace = workspace;
        this.editSession = editSession;
        this.editMode = editMode;
    }

    protected final ISoeContext getContext() {
        return context;
    }

    public final MapWrapper getWorkspace() {
        return workspace;
    }

    public final FeatureTable getEditSession() {
        return editSession;
    }

    public final EditExecutor getEditMode() {
        return editMode;
    }
}
