/*
 * Builds request beans for edit-field lookups, value lookups and geometry upload from a
 * ParameterList. fieldsRequest composes two private helpers: one builds the selection through
 * SelectionBuilder in MODE_BASE, and the other sets the edit action. valuesRequest builds its
 * selection through EditSelectionRequests and also appends the collected parameters.
 */
package com.tormerel.core.connectivity.request.edit.fields;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FIELDS_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_UPLOADED_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class FieldRequests {

	private FieldRequests() {

	}

	public static EDIT_GET_FIELDS_Client fieldsRequest(ParameterList parameters) {
		EDIT_GET_FIELDS_Client result = new EDIT_GET_FIELDS_Client();

		addSelection(parameters, result);
		addEditAction(parameters, result);

		return result;
	}

	private static void addSelection(ParameterList parameters, EDIT_GET_FIELDS_Client client) {
		client.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_BASE));
	}

	private static void addEditAction(ParameterList parameters, EDIT_GET_FIELDS_Client client) {
		// Stops at the first action parameter, so with duplicates the first value wins; with none,
		// editaction is left unset.
		for (Parameter2 parameter : parameters) {
			if (isActionParameter(parameter)) {
				client.setEditaction(parameter.getValue());
				break;
			}
		}
	}

	private static boolean isActionParameter(Parameter2 parameter) {
		return "action".equals(parameter.getName());
	}

	public static EDIT_GET_VALUES_Client valuesRequest(ParameterList parameters) {
		EDIT_GET_VALUES_Client result = new EDIT_GET_VALUES_Client();
		result.setSELECTION(EditSelectionRequests.createSelection(parameters, null));
		// Unlike addEditAction, this loop has no break, so for duplicate fieldid or action names
		// the last value wins.
		for (Parameter2 parameter : parameters) {
			if ("fieldid".equals(parameter.getName())) {
				result.setFieldid(parameter.getValue());
			}
			if (isActionParameter(parameter)) {
				result.setEditaction(parameter.getValue());
			}
		}
		result.getPARAMETERS().addAll(EditSelectionRequests.collectParameters(parameters));
		return result;
	}

	public static EDIT_GET_UPLOADED_GEOMETRY_Client uploadedGeometryRequest(ParameterList parameters) {
		EDIT_GET_UPLOADED_GEOMETRY_Client result = new EDIT_GET_UPLOADED_GEOMETRY_Client();
		// CSV is added as an allowed MIME type on every upload-geometry request, whatever the
		// parameters.
		result.getALLOWED_MIMES().add(Upload_Mime_List.CSV);

		// A null parameter list is accepted and yields a bean with only the CSV MIME entry and no
		// layer or projection set.
		if (parameters != null) {
			for (Parameter2 parameter : parameters) {
				if ("layerid".equals(parameter.getName())) {
					result.setLayerid(parameter.getValue());
				} else if ("id_projection".equals(parameter.getName())) {
					result.setId_Projection(parameter.getValue());
				}
			}
		}
		return result;
	}
}
