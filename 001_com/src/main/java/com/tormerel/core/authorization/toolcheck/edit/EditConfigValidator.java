/*
 * For each edit layer the project returns for the DISPLAY action, compares whether the editability
 * registry treats the layer as defined by feature with whether a DefinedByFeatureBuilder yields
 * attribute and geometry conditions, and warns about each mismatch. Each warning is recorded on
 * the timed action and logged to the editing and config logs. The outcome is never returned to the
 * caller.
 */
package com.tormerel.core.authorization.toolcheck.edit;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.NoOpTimedAction;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.editing.editability.DefinedByFeatureBuilder;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.Optional;

import org.springframework.util.StringUtils;

/** Validating the configuration of the edit layers. */
class EditConfigValidator {
	
	private EditConfigValidator() {
	}

	
	/**
	 * Validating the configuration of the edit layers.
	 *
	 * @param project  the project
	 */
	static void validate(ProjectSession project) {
		validateEditConfig(project);
	}


	private static void validateEditConfig(ProjectSession project) {
		// The no-op timing is handed to every builder as its parent, and the outer finally closes
		// it even when the loop throws.
		TimedAction parentTiming = new NoOpTimedAction();
		try {
			// try-with-resources closes the timed action when the loop ends, before the outer
			// finally closes the parent timing.
			try (TimedAction timedAction =
					new TimedAction("Validating configuration of the edit tool", Logs.FUNCTIONS_EDITING)) {
				for (EditLayer layer : project.getEditLayers(EAuthorizableAction.DISPLAY)) {
					boolean definedByFeature = EditabilityRegistry.isDefinedByFeature(layer);

					// Two separate builders produce the two conditions; an empty Optional counts
					// as "no condition" in the checks below.
					Optional<?> attributesCondition = new DefinedByFeatureBuilder(layer, parentTiming).attributesCondition();
					Optional<?> geometryCondition = new DefinedByFeatureBuilder(layer, parentTiming).geometryCondition();
					// A layer that is not feature-based warns once for each condition present. For
					// example, a layer with both conditions present gets two warnings, one for
					// attributes and one for geometry.
					if (!definedByFeature && attributesCondition.isPresent()) {
						logConfigWarning(timedAction, "Layer " + StringUtils.quote(layer.getIdentifier())
								+ " has valid defined-by-feature configuration for attributes change, even edit type of this layer is not configured as feature-based but "
								+ StringUtils.quote(layer.getEditLayerConfig().getEdit_Type().name())
								+ ". Please check configuration of the project! Defined-by-feature configuration will be ignored!");
					}
					if (!definedByFeature && geometryCondition.isPresent()) {
						logConfigWarning(timedAction, "Layer " + StringUtils.quote(layer.getIdentifier())
								+ " has valid defined-by-feature configuration for geometry change, even edit type of this layer is not configured as feature-based but "
								+ StringUtils.quote(layer.getEditLayerConfig().getEdit_Type().name())
								+ ". Please check configuration of the project! Defined-by-feature configuration will be ignored!");
					}
					// A feature-based layer warns only when both conditions are missing; having
					// either one alone is accepted silently.
					if (definedByFeature && !attributesCondition.isPresent() && !geometryCondition.isPresent()) {
						logConfigWarning(timedAction, "Edit type of the layer " + StringUtils.quote(layer.getIdentifier())
								+ " is configured as feature-based, but the layer has no valid defined-by-feature configuration for both geometry and attributes change. Please check configuration of the project!");
					}
				}
			}
		} finally {
			parentTiming.close();
		}
	}

	private static void logConfigWarning(TimedAction timedAction, String message) {
		// The message goes to the timing record and to the combined editing/config warn log, in
		// that order.
		timedAction.record(message);
		Logs.multi(Logs.FUNCTIONS_EDITING, Logs.CONFIG).warn(message);
	}
}
