/*
 * Builds a split-feature request: a selection built with the LINE geometry type, then the shared
 * edit parameters applied to the same bean.
 */
package com.tormerel.core.connectivity.request.edit.split;

import com.tormerel.comm.beans.wocomm_cs.EDIT_SPLIT_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.connectivity.ParameterList;

public class SplitRequests {

	private SplitRequests() {

	}

	public static EDIT_SPLIT_FEATURE_Client splitFeatureRequest(ParameterList parameters) {
		EDIT_SPLIT_FEATURE_Client result = new EDIT_SPLIT_FEATURE_Client();
		result.setSELECTION(EditSelectionRequests.createSelection(parameters, Geometry_Type_List.LINE));
		// Runs after setSELECTION, the same order used by the edit and merge-preview builders.
		EditSelectionRequests.applyEditParameters(parameters, result);
		return result;
	}
}
