/*
 * Logs configuration warnings for edit layers whose edit type and defined-by-feature configuration
 * disagree; it never blocks the tool. validate hands off to validateEditConfig, which walks every
 * layer authorized for DISPLAY. For each layer it reads the attribute and geometry configuration
 * through FeatureEditConfigReader and compares what it finds with the edit type. Each mismatch
 * goes through logWarning, which writes it both to the progress log and to the combined
 * FUNCTIONS_EDITING and CONFIG logger.
 */
package com.tormerel.core.authorization.tools.edit;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.DefaultProgressLog;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.editing.config.feature.FeatureEditConfigReader;
import com.tormerel.functions.impl.editing.config.type.EditTypes;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Validates the edit configuration.
 */
class EditConfigValidator {

    private EditConfigValidator() {
    }

    /**
     * EditToolAuthorizer calls this before its authorization checks; it only produces warnings and
     * adds nothing to any ToolCheckResult.
     */
    static void validate(AuthorizedProject project) {
        validateEditConfig(project);
    }

    private static void validateEditConfig(AuthorizedProject project) {
        try (final ProgressLog pl = new ProgressLog(
                "Validating configuration of the edit tool", Logs.FUNCTIONS_EDITING)) {
            // The readers write their own messages into this inner log, so the outer progress log
            // receives only the mismatch warnings added through logWarning.
            try (final ProgressLog efl = new DefaultProgressLog()) {
                for (EditLayer e : project.getLayers()
                        .getAuthorized(EAuthorizableAction.DISPLAY)) {
                    boolean hasFeature = EditTypes.isFeatureBased(e);
                    // A present Optional means the reader found a valid defined-by-feature
                    // configuration; an empty one means none was found.
                    final Optional att = new FeatureEditConfigReader(e, efl).readAttributeConfig();
                    Optional geom = new FeatureEditConfigReader(e, efl).readGeometryConfig();
                    // Non-feature-based layer with attribute configuration: the warning states
                    // that the configuration will be ignored and names the configured edit type.
                    if (!hasFeature && att.isPresent()) {
                        logWarning(pl, "Layer " + StringUtils.wrap(e.getIdentifier(), "'")
                                + " has valid defined-by-feature configuration for attributes change, even edit type of this layer is not configured as feature-based but "
                                + StringUtils.wrap(e.getEditConfig().getEdit_Type().name(), "'")
                                + ". Please check configuration of the project! Defined-by-feature configuration will be ignored!");
                    }
                    if (!hasFeature && geom.isPresent()) {
                        logWarning(pl, "Layer " + StringUtils.wrap(e.getIdentifier(), "'")
                                + " has valid defined-by-feature configuration for geometry change, even edit type of this layer is not configured as feature-based but "
                                + StringUtils.wrap(e.getEditConfig().getEdit_Type().name(), "'")
                                + ". Please check configuration of the project! Defined-by-feature configuration will be ignored!");
                    }
                    // A warning is raised only when both configurations are missing; a
                    // feature-based layer with either one present passes silently.
                    if (hasFeature && !att.isPresent() && !geom.isPresent()) {
                        logWarning(pl, "Edit type of the layer " + StringUtils
                                .wrap(e.getIdentifier(), "'")
                                + " is configured as feature-based, but the layer has no valid defined-by-feature configuration for both geometry and attributes change. Please check configuration of the project!");
                    }
                }
            }
        }
    }

    private static void logWarning(ProgressLog pl, String message) {
        pl.addWarning(message);
        Logs.multi(Logs.FUNCTIONS_EDITING,
                Logs.CONFIG).warn(message);
    }
}
