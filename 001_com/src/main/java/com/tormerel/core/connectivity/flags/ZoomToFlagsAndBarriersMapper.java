/*
 * Builds a NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client. The image-request fields are filled from
 * the whole list first, then the first analysis_id is copied and the request returned. The method
 * returns null for an empty list, and also when no analysis_id is present, in which case the
 * filled request is discarded.
 */
package com.tormerel.core.connectivity.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.connectivity.request.ImageRequestBuilder;

public class ZoomToFlagsAndBarriersMapper {

	private ZoomToFlagsAndBarriersMapper() {
	}

	public static NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client build(ParameterList parameterList) {
		if (ClientRequestParser.isEmpty(parameterList)) {
			return null;
		}

		NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request = new NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client();
		ImageRequestBuilder.fillImageRequest(parameterList, request);

		for (Parameter2 parameter : parameterList) {
			if ("analysis_id".equals(parameter.getName())) {
				request.setAnalysis_Id(parameter.getValue());
				// The method stops at the first analysis_id, so later ones are ignored.
				return request;
			}
		}

		return null;
	}

}
