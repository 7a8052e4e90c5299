/*
 * Builds a FeatureEdit for an edit layer by calling the FeatureEdit constructor that matches the
 * arguments each caller has. Four of the factory methods follow construction with a call to
 * setGlobalId, and only when the layer reports a guid field. The other methods return the edit
 * exactly as constructed. The factory keeps no state between calls, so one instance can serve any
 * layer and any type parameter.
 */
package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.topology.AssignmentSet;

import java.util.Collections;
import java.util.List;

public class DefaultEditorFactory implements EditorFactory {
    @Override
    public <T extends ServiceType> FeatureEdit<T> create(final EditLayer<T> userLayer) {
        return new FeatureEdit<T>(userLayer);
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createWithFilter(final EditLayer<T> userLayer, final DataRow filter) {
        return new FeatureEdit<T>(userLayer, filter);
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createWithNames(final EditLayer<T> userLayer, final String uiServer, final String uiLayerId) {
        return new FeatureEdit<T>(userLayer, uiServer, uiLayerId);
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createForEdit(final EditLayer<T> userLayer, final boolean isCreateOperation, final List<PARAMETER_Client> parameters, final IPointColl geometry, final AssignmentSet assignmentSet, final Long objectId, final EditAction currentAction) {
        final FeatureEdit<T> result = new FeatureEdit(userLayer, isCreateOperation, parameters, geometry, assignmentSet, objectId, currentAction);
        // Only this method passes the caller's parameter list to setGlobalId; the other methods
        // that set a global id pass an empty list, and a layer without a guid field skips the call
        // entirely.
        if(userLayer.getGuidField() != null) {
            result.setGlobalId(userLayer, parameters);
        }
        return result;
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createDelete(final EditLayer<T> userLayer) {
        // Builds a delete edit with the two middle constructor arguments null and the action fixed
        // to DELETE, and never sets a global id.
        return new FeatureEdit<T>(userLayer, null, null, EditAction.DELETE);
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createForGeometry(final EditLayer<T> userLayer, final IPointColl geometry, final AssignmentSet assignmentSet, final EditAction currentAction) {
        final FeatureEdit<T> result = new FeatureEdit<T>(userLayer, geometry, assignmentSet, currentAction);
        // A global id is set here only for split, merge and multi-part explode. For example, a
        // layer with a guid field and action SPLIT calls setGlobalId with an empty list, while the
        // same layer with any other action does not.
        if (userLayer.getGuidField() != null && isSplitOrMerge(currentAction)) {
            result.setGlobalId(userLayer, Collections.<PARAMETER_Client>emptyList());
        }
        return result;
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createWithFlag(final EditLayer<T> userLayer, final boolean isCreateOperation, final List<PARAMETER_Client> parameters, final IPointColl geometry, final AssignmentSet assignmentSet, final EditAction currentAction, final boolean isSimpleValidation) {
        // Passes the isSimpleValidation flag straight to the constructor and never sets a global
        // id, even when the layer has a guid field.
        return new FeatureEdit<T>(userLayer, isCreateOperation, parameters, geometry, assignmentSet, currentAction, isSimpleValidation);
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createWithOperation(final EditLayer<T> userLayer, final boolean isCreateOperation, final List<PARAMETER_Client> parameters, final IPointColl geometry, final AssignmentSet assignmentSet, final EditAction currentAction) {
        final FeatureEdit<T> result = new FeatureEdit(userLayer, isCreateOperation, parameters, geometry, assignmentSet, currentAction);
        if( userLayer.getGuidField() != null ) {
            // An empty list, not the given parameters, is handed to setGlobalId here.
            result.setGlobalId(userLayer, Collections.<PARAMETER_Client>emptyList());
        }
        return result;
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createFromQuery(final EditLayer<T> userLayer, final Cursor cursor, final List<PARAMETER_Client> parameters, final IPointColl geometry, final AssignmentSet topology) {
        final FeatureEdit<T> result = new FeatureEdit<T>(userLayer, cursor, parameters, geometry, topology);
        // As in createWithOperation, the global id is set from an empty list after the edit is
        // built from the cursor row.
        if( userLayer.getGuidField() != null ) {
            result.setGlobalId(userLayer, Collections.<PARAMETER_Client>emptyList());
        }
        return result;
    }

    @Override
    public <T extends ServiceType> FeatureEdit<T> createForParts(final EditLayer<T> userLayer, final List<PARAMETER_Client> parameters, final IPointColl geometry) {
        // Takes no action and no topology, and sets no global id.
        return new FeatureEdit<T>(userLayer, parameters, geometry);
    }


    // also true when a multi-part feature is exploded
    private static boolean isSplitOrMerge(final EditAction currentAction) {
        // Compares with equals on the constants, so a null action yields false rather than
        // throwing.
        return EditAction.EXPLODE___MULTI_PART.equals(currentAction) || EditAction.SPLIT.equals(currentAction) || EditAction.MERGE.equals(currentAction);
    }
}
