/*
 * Copies a reference value from one feature of a source query layer into a field of one feature of
 * a target edit layer. The source layer's object-assignment configuration names both the field to
 * read and the target field to write. execute checks that the layers and columns exist, reads the
 * one column for the source object, builds a single FeatureEdit, and runs it through the target
 * layer's editor. An invalid value becomes a user message and a false success flag; any other
 * failure is rethrown.
 */
package com.tormerel.functions.controller.editing.assign;

import com.tormerel.comm.beans.wocomm_cs.ASSIGN_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_ASSIGN_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.Collections;

public class AssignAction
        extends EditProcessorBase<EDIT_ASSIGN_FEATURE_Client, ASSIGN_FEATURE_Client>
{
    private static final long serialVersionUID54 = -8124491334453027188L;

    @Override
    protected EditLayer<?> resolveLayer(EDIT_ASSIGN_FEATURE_Client source)
    {
        // The target layer is looked up from Target_Layerid through findAllowedEditLayer.
        return EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(source.getTarget_Layerid()));
    }

    /**
     * Attaches the payload to the response before any work, so the false flag set on an invalid
     * edit shows there. When another exception occurs, the payload stays attached with its success
     * flag unset.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ServiceType> void execute(EDIT_ASSIGN_FEATURE_Client request, RES_Client response,
            EditLayer<T> targetLayer)
    {
        ASSIGN_FEATURE_Client data = new ASSIGN_FEATURE_Client();

        response.setASSIGN_FEATURE(data);

        try
        {
            UserQueryLayer sourceLayer = findAllowedQuery(IdentifierFactory.ofText(request.getSource_Layerid()));

            // Both names come from the source layer's configuration and may be null. The column
            // lookups guard against null layers, so the single check below can report every
            // missing piece at once.
            String refSearchFieldName = getRefSearchFieldName(sourceLayer);
            String targetFcFieldName = getTargetFcFieldName(sourceLayer);
            DataColumn refSearchField = sourceLayer == null ? null : sourceLayer.getColumn(refSearchFieldName);
            DataColumn targetFcField = targetLayer == null ? null : targetLayer.getColumn(targetFcFieldName);

            // This exception is itself caught by the generic catch below and rethrown wrapped,
            // with the same error code.
            if (sourceLayer == null || targetLayer == null || refSearchFieldName == null || refSearchField == null ||
                    targetFcFieldName == null || targetFcField == null)
                throw new UncheckedException("failed to complete the assign action, some configuration elements are invalid: "
                        + "sourceLayer=" + sourceLayer + ", targetLayer=" + targetLayer
                        + ", refSearchFieldName=" + refSearchFieldName + ", refSearchFieldCol=" + refSearchField
                        + ", targetFcFieldName=" + targetFcFieldName + ", targetFcFieldCol=" + targetFcField,
                        null, LOG_ERROR_CODE.ASSIGN_ACTION_FAILED);

            // The query asks for the reference column only, and for exactly one source object id.
            DataColumn[] columns = { refSearchField };
            ResultFieldsQueryConfig query = new ResultFieldsQueryConfig(sourceLayer.getMapLayer(),
                    sourceLayer.getServiceSource(), Collections.singletonList(request.getSource_Objectid()),
                    false, columns);
            // The service is resolved from the source layer's service source, and the returned
            // results are keyed by the query object, so get(query) picks out its cursor.
            Cursor cursor = (Cursor) ((ServiceQueries) ServiceDispatcher.INSTANCE.resolveService(
                    (ServiceDefinition) sourceLayer.getServiceSource()))
                    .queryFeatures(LayerQuery.ofSingle(query)).get(query);
            Object currentRefValue = cursor.getCurrent().getValue(refSearchField);
            // A null field value stays null and is refused by the edit, so the text "null" is never
            // written.
            String refValue = currentRefValue == null ? null : String.valueOf(currentRefValue);

            // The edit is limited to the single target object id from the request.
            EditDimensionQuery dimensionQuery = new EditDimensionQuery(targetLayer, 
                    Collections.singletonList(request.getTarget_Objectid()));
            FeatureEdit<T> featureEdit = createEditChange(targetLayer, targetFcFieldName, refValue);
            UserLayerEditQuery<EditDimensionQuery> editQuery =
                    new UserLayerEditQuery<>(dimensionQuery, targetLayer, wrapInList(featureEdit));

            MapServiceContext.getCurrent().getExportService().resolveEditor(targetLayer).queryFeatures(editQuery, 
                    targetLayer.getExternalApp());
            data.setSuccess(true);
        }
        catch(InvalidValueException ive)
        {
            // The name of the layer of the rejected record goes with the error code into the
            // session's user message.
            String tablename = ive.getRecord().getLayer().getName();
            StatusTracker.getInstanceFromSession().setUserMessage(ive.getErrorCode(), tablename);
            ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "failed to complete the assign action due to invalid edit",
                    ive);
            data.setSuccess(false);
        }
        catch (Exception e)
        {
            throw new UncheckedException("failed to complete the assign action", e,
                    LOG_ERROR_CODE.ASSIGN_ACTION_FAILED);
        }
    }

    /**
     * Builds an edit that sets the named field to refValue, then checks every column of the edit.
     * For example, a null refValue for a column that is not nullable throws INVALID_NOTNULLABLE,
     * which execute turns into a false success flag.
     */
    private static <T extends ServiceType> FeatureEdit<T> createEditChange(EditLayer<T> targetLayer,
            String targetFcFieldName, String refValue)
    {
        FeatureEdit<T> featureEdit = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class).
                createWithNames(targetLayer, targetFcFieldName, refValue);

        for (EditInputField col : featureEdit.getColumns())
        {
            if(!col.isNullable() && featureEdit.getValue((DataColumn) col) == null)
                throw new InvalidValueException(col, null, CLIENT_ERROR_CODE.INVALID_NOTNULLABLE);
        }

        return featureEdit;
    }

    /**
     * Returns the selfield of the reference search field, or null when the layer, its object
     * assignment or the search field is missing.
     */
    public static String getRefSearchFieldName(UserQueryLayer sourceLayer)
    {
        String sourceFc = null;

        if (sourceLayer != null)
        {
            OBJECT_ASSIGNMENT_Config objectAssignment = sourceLayer.getObjectAssignment();

            if (objectAssignment != null)
            {
                SEARCHFIELD_Config ref_Searchfield = (SEARCHFIELD_Config) objectAssignment.getRef_Searchfield();

                if (ref_Searchfield != null)
                    sourceFc = ref_Searchfield.getSelfield();
            }
        }

        return sourceFc;
    }

    /**
     * Returns the configured target field name, or null when the layer or its object assignment is
     * missing.
     */
    public static String getTargetFcFieldName(UserQueryLayer sourceLayer)
    {
        String targetFcField = null;

        if (sourceLayer != null)
        {
            OBJECT_ASSIGNMENT_Config objectAssignment = sourceLayer.getObjectAssignment();

            if (objectAssignment != null)
                targetFcField = objectAssignment.getTarget_Fc_Field();
        }

        return targetFcField;
    }
}
