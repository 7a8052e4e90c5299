/*
 * Assembles an edit-feature request by layering parameter-driven pieces onto one
 * EDIT_EDIT_FEATURE_Client: the selection first, then the edit parameters, the subaction settings,
 * and finally the collected extra parameters.
 */
package com.tormerel.core.connectivity.request.edit.edit;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EDIT_FEATURE_Client;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.core.connectivity.ParameterList;

public class EditRequests {

	private EditRequests() {

	}

	public static EDIT_EDIT_FEATURE_Client editFeatureRequest(ParameterList parameters) {
		EDIT_EDIT_FEATURE_Client client = new EDIT_EDIT_FEATURE_Client();
		client.setSELECTION(EditSelectionRequests.createSelection(parameters, null));
		EditSelectionRequests.applyEditParameters(parameters, client);

		SubactionMapper.applyParameters(parameters, client);
		// addAll appends, so any entries already in PARAMETERS are kept and the collected ones
		// follow them.
		client.getPARAMETERS().addAll(EditSelectionRequests.collectParameters(parameters));

		return client;
	}
}
