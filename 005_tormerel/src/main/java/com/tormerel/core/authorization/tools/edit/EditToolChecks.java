package com.tormerel.core.authorization.tools.edit;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.editing.EditableLayer;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.List;

/**
 * Contains checks to be processed when calculating editing tool availability.
 */
class EditToolChecks {

    private EditToolChecks() {
    }

    /**
     * Checks if the project has any editable layers or tables.
     * 
     * @param project
     *            Project to be checked
     * @param result
     *            {@link ToolCheckResult} instance holding the error messages.
     */
    static void checkEditing(AuthorizedProject project,
            ToolCheckResult result) {
        // Layers are checked before tables, and the short-circuit skips the table lookup as soon
        // as one displayable layer is editable.
        if (hasDisplayableLayers(project) || hasDisplayableTables(project)) {
            return;
        }
        // Reached only when neither a displayable layer nor a displayable table is editable.
        reportNoEditable(project, result);
    }

    /**
     * Reports that the project has no editable layers or tables.
     * 
     * @param project
     *            Project to be checked
     * @param result
     *            {@link ToolCheckResult} instance holding the error messages.
     */
    private static void reportNoEditable(AuthorizedProject project, ToolCheckResult result) {
        // The reason is always added, so the check fails even when the warning below is not
        // logged.
        result.addReason("project has no editable layer(s) or table(s)");
        //only logged if the editing is required by the project
        if (project.isFunctionalityRequired(TOOL.EDIT)) {
            ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING,
                    "editing will be disabled, because either no edit layer/table is configured or none of them is qualified to be editable",
                    null);
        }
    }

    /**
     * Checks if this project has any displayable layers which are editable.
     * 
     * @param project
     *            {@link AuthorizedProject} instance to be checked.
     * @return True if the project has any displayable layers which are editable
     */
    static boolean hasDisplayableLayers(AuthorizedProject project) {
        List<EditLayer> layers =
                project.getLayers().getAuthorized(EAuthorizableAction.DISPLAY);
        // This must run before the filter below, because the filter reads each layer's edit state.
        EditableLayer.checkEditability(project, layers);
        // Only layers authorized for DISPLAY are considered, so an editable but hidden layer does
        // not enable editing.
        return layers.stream().filter(layer -> layer.getEditState().isEditable()).findFirst().isPresent();
    }

    /**
     * Checks if this project has any displayable tables which are editable.
     * 
     * @param project
     *            {@link AuthorizedProject} instance to be checked.
     * @return True if the project has any displayable tables which are editable
     */
    static boolean hasDisplayableTables(AuthorizedProject project) {
        // Unlike layers, tables get no checkEditability call here, so their existing edit state is
        // used as it is.
        return project.getTables().findAuthorized(EAuthorizableAction.DISPLAY).stream()
                .filter(table -> table.getEditState().isEditable()).findFirst().isPresent();
    }
}
