/*
 * Builds the request bean for fetching copy-from layers: a new EDIT_GET_COPYFROMLAYERS_Client
 * whose only populated part here is a selection derived from the parameters.
 */
package com.tormerel.core.connectivity.request.edit.copyfrom;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMLAYERS_Client;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.connectivity.ParameterList;

public class CopyFromLayerRequests {

	private CopyFromLayerRequests() {

	}

	public static EDIT_GET_COPYFROMLAYERS_Client copyFromLayersRequest(ParameterList parameters) {
		EDIT_GET_COPYFROMLAYERS_Client client = new EDIT_GET_COPYFROMLAYERS_Client();
		// Passes null as the geometry type to createSelection.
		client.setSELECTION(EditSelectionRequests.createSelection(parameters, null));
		return client;
	}
}
