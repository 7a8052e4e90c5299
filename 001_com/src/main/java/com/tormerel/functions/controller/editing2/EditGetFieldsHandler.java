/*
 * Builds the attribute form for editing a layer by driving a ChoiceEditTask. execute picks the
 * values to show: pending edits held in ExternalEditSession for the same layer, otherwise default
 * parameters registered for the layer's mapping id. For hierarchical layers it also obtains a base
 * record, from which dependent fields get their filters. buildGetFieldsResponse then fills a fresh
 * GET_FIELDS_Client through a fixed sequence of task calls, ending with run. The progressLog field
 * is created in execute and read by every helper and by resolveUserMessage, so those must only run
 * after execute has set it.
 */
package com.tormerel.functions.controller.editing2;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_FIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;
import com.tormerel.functions.impl.editing.layers.FieldEditabilityPolicy;
import com.tormerel.functions.impl.editing.layers.FieldEditabilityRule;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.lookup.EditRecordManager;

import java.util.List;

public class EditGetFieldsHandler extends EditProcessorBase<EDIT_GET_FIELDS_Client, GET_FIELDS_Client> {

	/**
	 * Compared with the request's edit action to decide which editability check
	 * isFieldEditRequired applies.
	 */
	private static final String CREATE_ACTION = "create";

	private static final long serialVersionUID = -922763505573873608L;

	/**
	 * Replaced on every execute call; it is null until then, and the finally block in execute
	 * closes it.
	 */
	private TimedAction progressLog;

	/**
	 * Lets the base class resolve the layer, then drops any session edit cache built for a
	 * different layer, so those values cannot fill this layer's form.
	 */
	@Override
	protected EditLayer<?> resolveLayer(EDIT_GET_FIELDS_Client request) {
		EditLayer<?> layer = super.resolveLayer(request);
		clearMismatchedEditCache(layer);
		return layer;
	}

	/**
	 * Clears the session cache only when one exists and its layer is not equal to the given one; a
	 * missing cache or the same layer leaves it untouched.
	 */
	private static void clearMismatchedEditCache(EditLayer<?> layer) {
		ExternalEditCall<?> editCache = ExternalEditSession.getEditValues();
		if (editCache == null) {
			return;
		}
		if (editCache.getEditLayer().equals(layer)) {
			return;
		}
		ExternalEditSession.clearEditValues();
	}

	/**
	 * The session holds an edit call for any service type, so the cast to T is unchecked; the
	 * layer comparison below is what ties it to this layer.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends ServiceType> void execute(EDIT_GET_FIELDS_Client request,
												RES_Client response,
												EditLayer<T> layer) {
		this.progressLog = new TimedAction("Rendering edit fields for layer " + layer.getDisplayName(), Logs.FUNCTIONS_EDITING);

		try {
			FeatureEdit<T> base = null;
			ExternalEditCall<T> edits = (ExternalEditCall<T>)ExternalEditSession.getEditValues();

			if (edits != null) {
				// Edits for another layer are discarded and set to null, so the default parameters
				// below are loaded instead.
				if (!edits.getEditLayer().equals(layer)) {
					ExternalEditSession.clearEditValues();
					edits = null;
				}
				else if (!Objects.isVoid(edits.getColumns())) { //has updated colum list?
					base = edits;
				}
			}

			// With no session edits, any defaults registered for the layer's mapping id become a
			// CREATE edit call; with none, edits stays null and every field falls back to its own
			// default value.
			if (edits == null) {
				LAYERID_MAPPING_Config config = (LAYERID_MAPPING_Config)layer.getConfig().getRef_Layerid_Mapping();
				List defaultEditParameters = EditRecordManager.getInstance().getDefaultParameters(IdentifierFactory.ofObject(config.getId_Layerid_Mapping()));
				if (defaultEditParameters != null) {
					edits = new ExternalEditCall<T>(layer, EditAction.CREATE, defaultEditParameters, null);
				}
			}

			// create a default edit record first
			if (base == null && layer.hasHierarchy()) {
				// Only hierarchical layers need a base record here, because resolveFieldValue
				// derives child filters from it; flat layers keep base null.
				base = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class).create(layer);

			}

			response.setGET_FIELDS(buildGetFieldsResponse(request, layer, base, edits));
		} catch (Exception e) {
			// Every failure in the steps above is rethrown with a common message; the finally
			// block logs and closes the timer only when logging is enabled.
			throw ThrowableUtil.create("failed to process the edit operation", e);
		}
		finally {
			if (progressLog.isEnabled()) {
				progressLog.log("Done!");
				progressLog.close();
			}
		}
	}

	private <T extends ServiceType> GET_FIELDS_Client buildGetFieldsResponse(EDIT_GET_FIELDS_Client request,
																			   EditLayer<T> layer,
																			   FeatureEdit<T> base,
																			   ExternalEditCall<T> edits) {

		GET_FIELDS_Client response = new GET_FIELDS_Client();

		// The task writes into the response created above, so the steps below fill it in place;
		// their order is fixed, and run, which renders the result, comes last.
		ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask = ChoiceEditTask.create(com.tormerel.functions.impl.editing.layers.EditAction.GET_FIELDS, layer, request, response, edits, null);
		addFieldControls(layer, base, edits, editTask);
		applyEditContext(layer, editTask);
		addGeometryControls(editTask);
		setSnapping(editTask);
		addOtherComponents(editTask);
		renderGuiResponse(editTask);

		return response;
	}

	protected static <T extends ServiceType> void applyEditContext(EditLayer<T> layer,
																   ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask) {
		editTask.applyFields(layer.getFieldGroups());
	}

	/**
	 * Adds one control per visible edit field, in the layer's field order, each with its hierarchy
	 * filter and converted current value.
	 */
	protected <T extends ServiceType> void addFieldControls(EditLayer<T> layer,
																								FeatureEdit<T> base,
																								ExternalEditCall<T> edits,
																								ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask) {
		FieldEditabilityRule abilities = new FieldEditabilityPolicy<>(layer, isFieldEditRequired(layer), resolveUserMessage());
		for (EditInputField<T> editField : layer.getEditFields()) {

			//is field editable
			FieldVisibility fieldAbility = abilities.resolveMode(editField);
			// Hidden fields are skipped before any filter or value is computed, so they never
			// reach the task.
			if (!fieldAbility.getVisible()) {
				continue;
			}

			//process field
			Filter2 filter = resolveFieldValue(layer, editField, base, edits);
			// Takes the value from the edit call when one exists, otherwise the field's configured
			// default.
			Object value = fieldDefaultValue(editField, edits);

			// create and add form control field to data model
			if (resolveUserMessage().isEnabled()) resolveUserMessage().log("Adding field " + editField.getName() + "...");
			// The raw value is converted against the same filter used for the field's choices.
			editTask.applyFieldValue(editField, fieldAbility, filter, editField.convertValue(value, filter));
		}
	}

	/**
	 * For the create action, required is true when the layer's attributes are not editable; for
	 * any other action, when they are not changeable. Example: action "create" on a layer without
	 * attribute editing gives true.
	 */
	protected <T extends ServiceType> boolean isFieldEditRequired(EditLayer<T> layer) {
		boolean isRequired;
		if (CREATE_ACTION.equals(getRequest().getEditaction())) {
			isRequired = !EditabilityRegistry.isAttributesEditable(layer);
		}
		else {
			isRequired = !EditabilityRegistry.isAttributesChangeable(layer);
		}
		return isRequired;
	}
 
	private <T extends ServiceType> void addGeometryControls(ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask) {
		if (progressLog.isEnabled()) progressLog.log("Adding geometry controls (base GUI)...");
		editTask.prepare();
	}

	private <T extends ServiceType> void setSnapping(ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask) {
		if (progressLog.isEnabled()) progressLog.log("Setting snapping...");
		// A snap grid distance above zero applies snapping; zero or a negative distance only
		// validates.
		if (ProjectSession.getCurrent().getProject().getConfig(TOOL_EDIT_Config.class).getSnapgrid_Distance() > 0) {
			editTask.apply();
		}
		else {
			editTask.validate();
		}
	}

	private <T extends ServiceType> void addOtherComponents(ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask) {
		if (progressLog.isEnabled()) progressLog.log("Setting other components, properties...");
		editTask.finish();
	}

	private <T extends ServiceType> void renderGuiResponse(ChoiceEditTask<EDIT_GET_FIELDS_Client, GET_FIELDS_Client, T> editTask) {
		if (progressLog.isEnabled()) progressLog.log("Rendering the GUI response...");
		editTask.run();
	}

	/**
	 * Root-level fields (hierarchy index 0 or below), or any call without a base, get the empty
	 * filter. Otherwise edits take priority over base, so index 2 with edits present yields
	 * layer.getHierarchyFilter(2, edits).
	 */
	private static <T extends ServiceType> Filter2 resolveFieldValue(EditLayer<T> layer,
			EditInputField<T> editField,
			FeatureEdit<T> base,
					ExternalEditCall<T> edits) {

		if (base == null || editField.getHierarchyIndex() <= 0) {
			return ConditionFilter.EMPTY;
		}

		if (edits != null) {
			return layer.getHierarchyFilter(editField.getHierarchyIndex(), edits);
		}

		return layer.getHierarchyFilter(editField.getHierarchyIndex(), base);
	}

	private static <T extends ServiceType> Object fieldDefaultValue(EditInputField<T> editField,
																	ExternalEditCall<T> edits) {
		Object value;
		if (edits != null) {
			// The edit field is cast to DataColumn to look up its value in the edit call.
			value = edits.getValue((DataColumn)editField);
		}
		else {
			value = editField.getDefaultValue();
		}
		return value;
	}

	/**
	 * Protected hook returning the shared progress log; the editability policy and the field loop
	 * both log through it.
	 */
	protected TimedAction resolveUserMessage() {
		return progressLog;
	}
}
