/*
 * Builds merge request beans for four operations, in preview and feature forms, each with an MP
 * variant. The public methods only pick the client type. All population goes through two
 * package-visible helpers that work on the shared base types Edit_Merge_Preview_Base and
 * Edit_Merge_Feature_Base, so a change to a helper affects both variants of that form.
 */
package com.tormerel.core.connectivity.request.edit.merge;

import com.tormerel.comm.beans.wocomm_cs.EDIT_MERGE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_MERGE_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_MERGE_MP_PREVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_MERGE_PREVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.Edit_Merge_Feature_Base;
import com.tormerel.comm.beans.wocomm_cs.Edit_Merge_Preview_Base;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class MergeRequests {

	private MergeRequests() {

	}

	public static EDIT_MERGE_MP_PREVIEW_Client mergeMpPreview(ParameterList parameters) {
		EDIT_MERGE_MP_PREVIEW_Client client = new EDIT_MERGE_MP_PREVIEW_Client();
		addPreviewBase(parameters, client);
		return client;
	}

	public static EDIT_MERGE_PREVIEW_Client mergePreview(ParameterList parameters) {
		EDIT_MERGE_PREVIEW_Client client = new EDIT_MERGE_PREVIEW_Client();
		addPreviewBase(parameters, client);
		return client;
	}

	public static EDIT_MERGE_MP_FEATURE_Client mergeMpFeature(ParameterList parameters) {
		EDIT_MERGE_MP_FEATURE_Client client = new EDIT_MERGE_MP_FEATURE_Client();
		addFeatureBase(parameters, client);
		return client;
	}

	public static EDIT_MERGE_FEATURE_Client mergeFeature(ParameterList parameters) {
		EDIT_MERGE_FEATURE_Client client = new EDIT_MERGE_FEATURE_Client();
		addFeatureBase(parameters, client);
		return client;
	}

	/**
	 * Preview requests use a RECTANGLE geometry selection plus the shared edit parameters.
	 */
	static void addPreviewBase(ParameterList parameters, Edit_Merge_Preview_Base base) {
		base.setSELECTION(EditSelectionRequests.createSelection(parameters, Geometry_Type_List.RECTANGLE));
		EditSelectionRequests.applyEditParameters(parameters, base);
	}

	static void addFeatureBase(ParameterList parameters, Edit_Merge_Feature_Base base) {
		// Feature requests pass a null geometry type and instead identify the features by id.
		base.setSELECTION(EditSelectionRequests.createSelection(parameters, null));
		// These are separate ifs rather than else-if, but the names differ, so each parameter sets
		// at most one field; repeated names leave the last value.
		for (Parameter2 parameter : parameters) {
			if ("featureid".equals(parameter.getName())) {
				base.setFeatureid(parameter.getValue());
			}
			if ("featureid_merge".equals(parameter.getName())) {
				base.setFeatureid_Merge(parameter.getValue());
			}
		}
	}

}
