/*
 * Multipart counterpart of MergeFeatureHandler: createMerge builds a MERGE_MP_FEATURE_Client,
 * stores it in the response's MERGE_MP_FEATURE slot and returns it so that MergeHandler can record
 * the outcome on it.
 */
package com.tormerel.functions.controller.merge;

import com.tormerel.comm.beans.wocomm_cs.MERGE_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Merge_Base;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;

public class MergeMpHandler extends MergeHandler {
	private static final long serialVersionUID = -8944111533291231631L;

	protected MERGE_MP_FEATURE_Client createMergeMpFeature(final RES_Client response) {
		final MERGE_MP_FEATURE_Client mergeMpResponse = new MERGE_MP_FEATURE_Client();
		response.setMERGE_MP_FEATURE(mergeMpResponse);

		return mergeMpResponse;
	}

	@Override
	protected Merge_Base createMerge(final RES_Client response) {
		return createMergeMpFeature(response);
	}

}
