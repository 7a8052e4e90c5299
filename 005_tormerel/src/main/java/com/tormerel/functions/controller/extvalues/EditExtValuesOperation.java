/*
 * Loads the current input-field values of one feature and hands them to the edit post-processing
 * runner as a single update or create action. The request's action string picks both the edit
 * action and the operation, and the layer's edit configuration decides which columns are read. The
 * values, keyed by input field, go into one edit value set. That set drives the full-text index
 * update and the runner before the result is attached to the response.
 */
package com.tormerel.functions.controller.extvalues;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EXTVALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EDIT_EXTVALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.edit.AbstractEditController;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.action.EditOperation;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditValues;
import com.tormerel.functions.impl.editing.data.values.EditValuesBuilder;
import com.tormerel.functions.impl.editing.postprocess.handlers.runner.EditOperationRunner;
import com.tormerel.functions.impl.querying.select.FeatureIdSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for {@link GET_EDIT_EXTVALUES_Client} requests.
 *
 */
public class EditExtValuesOperation extends AbstractEditController<GET_EDIT_EXTVALUES_Client, EDIT_EXTVALUES_Client> {

	/**
	 * Version value of this class.
	 */
	private static final long SERIAL_VERSION = -949244732322760490L;

	@Override
	public <T extends ServiceMarker> void executeEdit(final GET_EDIT_EXTVALUES_Client request, final RES_Client response,
			final EditableLayer<T> layer) {

		// Determine the edit action
		EditAction editAction = null;
		EditOperation editOperation = null;
		// "edit" maps to an update, while "create", "copy" and "copyfrom" all map to a create
		// operation with different edit actions; any other string throws.
		if (request.getEditaction().equals("edit")) {
			editAction = EditAction.EDIT;
			editOperation = EditOperation.UPDATE;
		} else if (request.getEditaction().equals("create")) {
			editAction = EditAction.CREATE;
			editOperation = EditOperation.CREATE;
		} else if (request.getEditaction().equals("copy")) {
			editAction = EditAction.COPY;
			editOperation = EditOperation.CREATE;
		} else if (request.getEditaction().equals("copyfrom")) {
			editAction = EditAction.COPY_FROM;
			editOperation = EditOperation.CREATE;
		} else {
			throw ThrowableUtil.wrap("invalid action for edit_extvalues request (" + request.getEditaction() + ")", null);
		}

		// Load data for edit from layer
		Map<INPUTFIELD_Config, Column> loadColumns = null;
		Map<INPUTFIELD_Config, String> values = null;
		// Without an edit configuration no data is loaded, and the feature's values stay null.
		if (layer.getEditConfig() != null) {
			loadColumns = new HashMap<>();
			for (final INPUTFIELD_Config inputField : layer.getEditConfig().getInputFields()) {
				loadColumns.put(inputField, layer.getColumn(inputField.getInputfield()));
			}
			// The columns of all input fields are queried together for the single requested
			// feature id.
			final Column[] columns = loadColumns.values().toArray(new Column[loadColumns.values().size()]);
			final LayerQueryResult queryResult = new LayerQueryResult(layer.getMapContext(), layer.getServiceConfig(),
					Collections.singletonList(request.getFeatureid()), false, columns);
			// The layer's service is resolved and cast to a queryable layer, its results for this
			// query are taken as a cursor, and the cursor's row supplies the values.
			final Row row = ((Cursor) ((QueryableLayer) ServiceResolver.INSTANCE.resolveService((ServiceConfig) layer.getServiceConfig()))
					.fetchResults(FeatureIdSelector.forQuery(queryResult)).get(queryResult)).getRow();
			values = new HashMap<>();
			for (final INPUTFIELD_Config inputField : loadColumns.keySet()) {
				final Column column = loadColumns.get(inputField);
				// Each value is stored as its string form; a null column value becomes an empty value.
				final Object value = row.getValue(column);
				values.put(inputField, value == null ? "" : String.valueOf(value));
			}
		}
		// A fresh value set carries only this feature's loaded values, stored under the request's
		// feature id.
		final EditValues editValues = new EditValuesBuilder().build();
		editValues.setFeatureValues(request.getFeatureid(), values);

		final List<EditActionHolder> actions = new ArrayList<>();
		// Exactly one action is passed on, pairing the chosen operation with these values.
		actions.add(new EditActionHolder(editOperation, editValues));

		final EDIT_EXTVALUES_Client result = new EDIT_EXTVALUES_Client();
		updateFtsIndex(layer, actions);
		EditOperationRunner.start(editAction, layer, request, result, actions).execute();
		// The result is set on the response only after the runner returns, so a failing runner
		// leaves the response without this result.
		response.setEDIT_EXTVALUES(result);
	}
}
