/*
 * Plugs the single-feature merge response into the shared MergeHandler flow: createMerge builds a
 * MERGE_FEATURE_Client, registers it on the response and returns it, and MergeHandler then marks
 * it successful or failed.
 */
package com.tormerel.functions.controller.merge;

import com.tormerel.comm.beans.wocomm_cs.MERGE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Merge_Base;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;

public class MergeFeatureHandler extends MergeHandler {
	private static final long serialVersionUID = -8944111533291231631L;

	protected MERGE_FEATURE_Client createMergeFeature(final RES_Client response) {
		final MERGE_FEATURE_Client mergeResponse = new MERGE_FEATURE_Client();
		response.setMERGE_FEATURE(mergeResponse);

		return mergeResponse;
	}

	@Override
	protected Merge_Base createMerge(final RES_Client response) {
		return createMergeFeature(response);
	}

}
