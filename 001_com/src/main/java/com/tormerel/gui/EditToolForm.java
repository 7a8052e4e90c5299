/*
 * Builds the edit tool dialog from the mobile or desktop template and prepares client script that
 * preselects a layer and may start a direct edit. The request's feature id either names an
 * external edit saved in the session ("ExtEdit") or encodes one or more feature keys. In either
 * case the matching edit layer is resolved, its records in the edit theme data are marked with a
 * default action, and an init call is queued. Per-request state lives in three fields that
 * buildComponent resets and its helpers read and write, so the call order in buildComponent
 * matters.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui.handler.FeatureIdPropertyHandler;
import com.tormerel.gui.queries.ToolStateBuilder;

public class EditToolForm extends ComponentRequest<GET_GUICOMPONENT_Client, FeatureIdPropertyHandler> {
	private static final long serialVersionUID = -5649230242469787274L;
	/**
	 * Client script collected by the helpers; it is attached to run after deserialization only
	 * when non-empty.
	 */
	private StringBuilder scriptBuilder;
	/**
	 * Edit theme records, possibly nested one level in groups; helpers set default actions on them
	 * before they are serialized.
	 */
	private Data_GUI editRecords;
	/**
	 * Layer to preselect, set by an edit resolution or by the fallbacks in applyDefaultEditLayer.
	 */
	private TextIdentifier defaultEditLayer;

	@Override
	public ComponentRenderer buildComponent(GET_GUICOMPONENT_Client args, FeatureIdPropertyHandler propertyHandler) {
		ComponentRenderer tab = createEditForm();

		/*
		 * define all fields
		 */
		Object_GUI editTheme = tab.findObject("edittheme");

		/*
		 * load all edit info
		 */
		editRecords = ToolStateBuilder.loadEditingData();
		// Reset here so nothing from an earlier build carries over. The edit data must be loaded
		// before resolveEditKey, because it marks these records.
		scriptBuilder = new StringBuilder();
		defaultEditLayer = null;

		String defaultFormIdentifier = propertyHandler.getFeatureId(args);
		// A null id or the "DEFAULT_FORM_IDENTIFIER" value means no feature or external edit is
		// requested.
		if (defaultFormIdentifier != null && !defaultFormIdentifier.equals("DEFAULT_FORM_IDENTIFIER")) {
			resolveEditKey(args, propertyHandler);
		}

		// Serialized after resolveEditKey so the default actions set on the records reach the
		// client.
		editTheme.getStrings().setJsxxml(editRecords.toXML());
		applyDefaultEditLayer();
		applyScript(tab);

		return tab;
	}

	private void applyDefaultEditLayer() {
		// Fallback order: the layer resolved from the request, then EditLayer.findDefaultLayer,
		// then the only edit record when exactly one exists.
		if (Objects.isVoid(defaultEditLayer)) {
			defaultEditLayer = EditLayer.findDefaultLayer();
		}

		if (Objects.isVoid(defaultEditLayer) && editRecords.getRecords().size() == 1) {
			defaultEditLayer = IdentifierFactory.ofText(editRecords.getRecords().get(0).getJsxid());
		}

		if (!Objects.isVoid(defaultEditLayer)) {
			scriptBuilder
					.append("tools.ToolEdit.defaultEditLayer = '")
					.append(defaultEditLayer)
					.append("'; ");
		}
	}

	private void applyScript(ComponentRenderer tab) {
		// Nothing is attached when neither a layer nor an init call produced script.
		if (scriptBuilder.length() == 0) {
			return;
		}

		((Serialization_GUI) tab.getComponent()).setOnAfterDeserialize(scriptBuilder.toString());
	}

	private void resolveEditKey(GET_GUICOMPONENT_Client args, FeatureIdPropertyHandler propertyHandler) {
		String key = propertyHandler.getFeatureId(args);
		ExternalEditCall externalCall = findExternalEdit(key);
		if (externalCall != null) {
			applyExternalEdit(externalCall);
		} else if (key.equals("ExtEdit")) {
			throw ThrowableUtil
					.create("External edit call cannot be executed, because there are no edit values saved in current session");
		} else {
			resolveFeatureEdit(args, propertyHandler);
		}
	}

	private void resolveFeatureEdit(GET_GUICOMPONENT_Client args, FeatureIdPropertyHandler propertyHandler) {
		String key = propertyHandler.getFeatureId(args);
		FeatureKey[] keys = CompositeKeys.parseFeatureKeys(key);
		if (Objects.isVoid(keys)) {
			throw ThrowableUtil.create("No features resolved from the request", null);
		}

		// Only the first key picks the recordset and the layer; the others are just passed on in
		// the id list.
		FeatureKey firstKey = keys[0];
		LAYER_Config layerConfig = null;

		LayerSelection layerSelect = RecordSetManager.getRecordSetList().getRecordSetFor(firstKey);
		if (layerSelect == null) {
			throw ThrowableUtil.create("failed to get recordset with the given key (" + key + ")", null);
		}

		// The recordset parameter must be a layer config; any other class fails with a message
		// naming that class.
		if (layerSelect.getParameter() instanceof LAYER_Config) {
			layerConfig = (LAYER_Config) layerSelect.getParameter();
		} else {
			throw ThrowableUtil.create("unexpected container config class ("
					+ layerSelect.getParameter().getClass() + "), must be " + LAYER_Config.class, null);
		}

		EditLayer editLayer = EditLayer.findEditLayer(layerConfig, EditAction.EDIT);
		if (editLayer == null) {
			throw ThrowableUtil.create("failed to get an editable layer for the given key (" + key + ")", null);
		}

		StringBuilder idList = new StringBuilder();
		// Keys are joined with ";" in parsed order, so keys A and B give "A;B", which becomes the
		// key argument of the client init call.
		for (FeatureKey item : keys) {
			if (idList.length() > 0) {
				idList.append(";");
			}
			idList.append(item.toString());
		}

		defaultEditLayer = registerEditLayer(editLayer, idList.toString());
	}

	private void applyExternalEdit(ExternalEditCall<?> externalCall) {
		// registerEditLayer first marks the layer with the plain edit action; the loop below then
		// overrides that mark with the external call's own action, lower-cased.
		defaultEditLayer = registerEditLayer(externalCall.getEditLayer(), "ExtEdit");

		/*
		 * set only a allowed layer (recheck all action and set only the layer action).
		 */
		outer: for (Record rec : editRecords.getRecords()) {
			if (defaultEditLayer.equals(rec.getJsxid())) {
				rec.setSyn_Default_Action(externalCall.getAction().getConfigAction().value().toLowerCase());
				break;
			}

			for (Record nestedRec : rec.getRecords()) {
				if (defaultEditLayer.equals(nestedRec.getJsxid())) {
					nestedRec.setSyn_Default_Action(externalCall.getAction().getConfigAction().value().toLowerCase());
					break outer;
				}
			}
		}

	}

	private static ComponentRenderer createEditForm() {
		// Mobile clients get a separate template; both must contain the "edittheme" object.
		if (ClientFacade.isMobile()) {
			return TibcoRenderer.render(DialogTemplate.TOOL_EDIT_MOBILE);
		} else {
			return TibcoRenderer.render(DialogTemplate.TOOL_EDIT);
		}
	}

	private static ExternalEditCall<?> findExternalEdit(String key) {
		// Only the "ExtEdit" key reads the session; every other key yields null.
		if ("ExtEdit".equals(key)) {
			return ExternalEditSession.getEditValues();
		}

		return null;
	}

	private TextIdentifier registerEditLayer(EditLayer<?> editLayer, String key) {
		TextIdentifier featureLayerId = editLayer.resolveFeatureLayer();
		// Every matching record is marked, top-level or nested, not just the first.
		for (Record rec : editRecords.getRecords()) {
			if (featureLayerId.equals(rec.getJsxid())) {
				rec.setSyn_Default_Action(Editaction_List.EDIT.value().toLowerCase());
			}

			for (Record nestedRec : rec.getRecords()) {
				if (featureLayerId.equals(nestedRec.getJsxid())) {
					nestedRec.setSyn_Default_Action(Editaction_List.EDIT.value().toLowerCase());
				}
			}
		}

		/*
		 * finally execute the init tool call
		 */
		ExternalEditCall<?> externalCall = findExternalEdit(key);
		// No init call is queued for an external call with the create action; feature keys always
		// get one, because findExternalEdit returns null for them.
		if (externalCall == null || externalCall.getAction() != EditAction.CREATE) {
			appendInitCall(featureLayerId, key, externalCall);
		}

		return featureLayerId;
	}

	private void appendInitCall(TextIdentifier featureLayerId, String key, ExternalEditCall<?> externalCall) {
		// Produces for example "tools.ToolEdit.initDirectEdit( 'layer', 'A;B', '');", where the
		// third argument stays empty unless an external call supplies an action.
		scriptBuilder.append("tools.ToolEdit.initDirectEdit( ")
				.append("'")
				.append(featureLayerId.toString())
				.append("', ")
				.append("'")
				.append(key)
				.append("', ")
				.append("'");

		if (externalCall != null) {
			EditAction editAction = externalCall.getAction();
			if (editAction != null) {
				scriptBuilder.append(editAction.getConfigAction().value());
			}
		}

		scriptBuilder.append("');");
	}

}
