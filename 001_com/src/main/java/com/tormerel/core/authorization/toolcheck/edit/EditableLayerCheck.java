package com.tormerel.core.authorization.toolcheck.edit;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.toolcheck.CheckResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.editing.EditabilityInfoRest;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.List;

/** Checking whether there are editable layers. */
class EditableLayerCheck {
	
	private EditableLayerCheck() {
	}

	
	/**
	 * Adding a reason to the result if there are no editable layers.
	 *
	 * @param project  the project
	 * @param result   the result
	 */
	static void requireEditableLayer(ProjectSession project, CheckResult result) {
		if (!hasEditableLayer(project)) {
			result.addReason("project has no editable layer(s)");
		}
	}

	
	/**
	 * Returns whether there are any editable layers for the current user.
	 *
	 * @param project  the project
	 * @return true if there are any editable layers
	 */
	static boolean hasEditableLayer(ProjectSession project) {
		List<EditLayer<?>> layers = project.getEditLayers(EAuthorizableAction.DISPLAY);
		// Runs before the loop that reads each layer's editability.
		EditabilityInfoRest.checkEditability(project, layers);
		// Returns on the first editable layer; an empty list falls through to false.
		for (EditLayer<?> layer : layers) {
			if (layer.getEditability().isEditable()) {
				return true;
			}
		}
		// Warns only when the edit tool is offered in the project, so projects without it log
		// nothing.
		if (project.isFunctionalityAvailable(TOOL.EDIT)) {
			ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING,
					"editing will be disabled, because either no edit layer is configured or none of them is qualified to be editable", null);
		}
		return false;
	}
}
