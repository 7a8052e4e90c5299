/*
 * Checks an external edit request against one editable layer before it is applied, and stops at
 * the first failure. Callers set the request, the layer and an optional message log through the
 * chained setters, then call validate. validate resolves the key field once, then checks each
 * action in turn: its action name, topology assignment references, key field and key value
 * requirements, its geometry through GeometryValidator, and its parameters. Each failure sets a
 * user message on the session RequestContext, appends to the log when one is set, and returns
 * false. validate calls methods on the layer, so the layer must be set whenever a request is set.
 */
package com.tormerel.functions.controller.rest.extedit;

import com.tormerel.comm.beans.wocomm_cs.ExtEditAction;
import com.tormerel.comm.beans.wocomm_cs.ExtEditForRest;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_FIELD_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYERS_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.functions.controller.externaledit.RestMessageBuilder;
import com.tormerel.functions.controller.column.ColumnLookup;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class ExtEditValidator {

	/**
	 * Suffix ending every failure line written to the log.
	 */
	private static final String NOTICE_MESSAGE = "ignoring external edit";

	private ExtEditForRest request;
	private EditableLayer<?> editLayer;
	private RestMessageBuilder log;

	public ExtEditValidator setRequest(ExtEditForRest request) {
		this.request = request;
		return this;
	}

	public ExtEditValidator setEditLayer(EditableLayer<?> editLayer) {
		this.editLayer = editLayer;
		return this;
	}

	public ExtEditValidator setLog(RestMessageBuilder log) {
		this.log = log;
		return this;
	}

	/**
	 * With no request set, this returns false without setting any user message. A key field that
	 * is given but that ColumnLookup cannot resolve rejects the whole request here. A void key
	 * field passes this step and is checked per action.
	 */
	public boolean validate() {
		if (null == this.request) {
			return false;
		}

		EditableLayer<?> currentEditLayer = this.editLayer;

		// validate keyfield
		String keyField = this.request.getKeyfield();
		Column keyFieldColumn = ColumnLookup.findColumn(currentEditLayer, keyField);

		// validate that the keyfield was resolved if it was explicitly set
		if (!Objects.isVoid(keyField) && keyFieldColumn == null) {
			String logValue = keyField != null ? keyField : "'undefined'";
			RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE, keyField);
			logError("editkeyfield '" + logValue + "' was provided but is not resolvable from editlayer '"
					+ this.request.getSELECTION().getLayerid() + "', " + NOTICE_MESSAGE);
			return false;
		}
		
		// editableField may be null when the key field does not name a field; validateActions
		// checks for that before using it.
		EditableField<?> editableField = this.editLayer.getField(keyField);
		// A null config turns off both topology assignment checks in validateActions.
		TOPOLOGY_ASSIGNMENT_LAYERS_Config topAssignLayers = getTopologyAssignmentConfig(this.editLayer);
		
		return validateActions(keyField, keyFieldColumn, editableField,topAssignLayers);
	}

	/**
	 * Returns on the first failing action, so later actions are never checked. An empty action
	 * list yields true.
	 */
	private boolean validateActions(String keyField, Column keyFieldColumn, EditableField<?> editableField, TOPOLOGY_ASSIGNMENT_LAYERS_Config topAssignLayers) {

		for (ExtEditAction action : this.request.getExtEditActions()) {

			// validate editaction
			EditAction parsedEditAction = parseEditAction(action.getAction());
			if (null == parsedEditAction) {
				return false;
			}
			
			// A create is rejected when the layer has topology assignment layers configured and
			// the key field's configuration has topology assignment fields referring to it.
			if( topAssignLayers != null && editableField != null && editableField.getFieldConfig() != null &&
				EditAction.CREATE.equals(parsedEditAction)) {
				
				@SuppressWarnings("rawtypes")
				List<TOPOLOGY_ASSIGNMENT_FIELD_Config> referingToTopAssignFields = editableField.getFieldConfig().getReferers(TOPOLOGY_ASSIGNMENT_FIELD_Config.class);
				if( referingToTopAssignFields != null && !referingToTopAssignFields.isEmpty()) {
					return rejectTopologyField(keyField, this.editLayer.getLayerName());
				}
			}

			// keyfield required?
			if (!EditAction.CREATE.equals(parsedEditAction) && keyFieldColumn == null) {
				// Edit and delete need a resolved key column to find their feature. Because
				// validate already rejected a non-void key field that did not resolve, the key
				// field is void here, and a null one is logged as 'undefined'.
				String logValue = keyField != null ? keyField : "'undefined'";
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_SEARCHFIELD_UNRESOLVABLE, keyField);
				logError("editkeyfield '" + logValue + "' is required but was not resolvable from editlayer '"
						+ this.request.getSELECTION().getLayerid() + "', " + NOTICE_MESSAGE);
				return false;
			}

			// keyvalue required?
			if (Objects.isVoid(action.getKeyvalue()) && (!EditAction.CREATE.equals(parsedEditAction)
					|| ColumnLookup.requiresKeyvalue(keyFieldColumn, this.editLayer))) {
				// Reached when the key value is void and the action is an edit or delete, or is a
				// create for which ColumnLookup.requiresKeyvalue reports that the key column needs
				// a value.
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EDIT_ATTRIBUTES, keyField);
				logError("editkeyvalue is missing but required" + describePostfix(action) + ", " + NOTICE_MESSAGE);
				return false;
			}

			// validate geometry
			@SuppressWarnings("rawtypes")
			Pair<Boolean, IPointColl> geometryResult = new GeometryValidator().setLayer(this.editLayer)
					.setEditAction(parsedEditAction).setGeometry(action.getNew_Geometry()).setLog(this.log)
					.validateGeometry();
			// Only the flag of the pair is used and the parsed geometry is discarded.
			// GeometryValidator has already set the user message and log entry.
			if (!Boolean.TRUE.equals(geometryResult.getKey())) {
				return false;
			}

			// parameters must not refer to topology assignment fields
			if (topAssignLayers != null && (EditAction.EDIT.equals(parsedEditAction)
					|| EditAction.CREATE.equals(parsedEditAction))) {
				// A parameter that resolves to no field with a configuration refers to no topology
				// assignment field.
				for (PARAMETER_Client parameter : action.getPARAMETERS()) {
					EditableField<?> parameterField = this.editLayer.getField(parameter.getName());
					@SuppressWarnings("rawtypes")
					List<TOPOLOGY_ASSIGNMENT_FIELD_Config> referingToTopAssignFields = (parameterField != null && parameterField.getFieldConfig() != null)
							? parameterField.getFieldConfig().getReferers(TOPOLOGY_ASSIGNMENT_FIELD_Config.class) : null;
					// Any one referring field rejects the whole request, named by the parameter
					// name.
					if (referingToTopAssignFields != null && !referingToTopAssignFields.isEmpty()) {
						return rejectTopologyField(parameter.getName(), this.editLayer.getLayerName());
					}
				}
			}
		}
		
		return true;
	}

	/**
	 * Returns null when the layer has no edit layer configuration.
	 */
	private static TOPOLOGY_ASSIGNMENT_LAYERS_Config getTopologyAssignmentConfig(EditableLayer<?> layer) {
		TOPOLOGY_ASSIGNMENT_LAYERS_Config topAssignLayers = null;
		EDITLAYER_Config editLayerConfig = layer.getEditLayerConfig();
		if (editLayerConfig != null) {
			topAssignLayers = editLayerConfig.getTOPOLOGY_ASSIGNMENT_LAYERS();
		}
		return topAssignLayers;
	}

	/**
	 * Always returns false, so callers can return its result directly.
	 */
	private boolean rejectTopologyField(String fieldName, String layerName) {
		RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.FIELD_ASSIGNED_TO_TOPOLOGY, fieldName, layerName);
		logError("editkeyfield: '" + fieldName
				+ "' was provided but is referenced as a SynTopology field in the project configuration. This is not allowed, please choose a different Field or change the configuration.");
		return false;
	}

	/**
	 * Gives an empty string when the action has no postfix, so the log line carries no postfix
	 * clause.
	 */
	private static String describePostfix(ExtEditAction action) {
		return Objects.isVoid(action.getParamPostfix()) ? "" : " (for edit action with postfix '" + action.getParamPostfix() + "')";
	}

	/**
	 * Returns null in three cases, each with its own user message: a void name, a name
	 * EditAction.fromName cannot resolve, or a name that resolves to an action other than create,
	 * edit or delete. In the last case the parsed value is reset to null at the end.
	 */
	private EditAction parseEditAction(String editAction) {

		EditAction parsedEditAction = null;

		if (Objects.isVoid(editAction)) {
			RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_EDITACTION);
			logError("no editaction specified in external edit request, " + NOTICE_MESSAGE);
		} else {
			parsedEditAction = EditAction.fromName(editAction);
			
			if (null == parsedEditAction) {
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EDITACTION, editAction);
				logError("editaction unresolvable from value specified (" + editAction + "), " + NOTICE_MESSAGE);
			} else if (EditAction.CREATE != parsedEditAction &&
					EditAction.EDIT != parsedEditAction &&
					EditAction.DELETE != parsedEditAction) {
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EDITACTION, editAction);
				logError("unhandled edit action (" + editAction + ") for external edit, " + NOTICE_MESSAGE);
				parsedEditAction = null;
			}
		}

		return parsedEditAction;
	}

	/**
	 * When no log is set, only the user message records the failure.
	 */
	private void logError(String message) {
		if (null != this.log) {
			this.log.appendMessage(message);
		}
	}
}
