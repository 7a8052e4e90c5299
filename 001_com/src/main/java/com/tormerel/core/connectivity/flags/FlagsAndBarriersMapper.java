/*
 * Returns a NETTRACE_GET_FLAGS_AND_BARRIERS_Client that carries the first analysis_id in the list.
 * It returns null when the list is empty or contains no analysis_id, so callers must handle null.
 */
package com.tormerel.core.connectivity.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAGS_AND_BARRIERS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ClientRequestParser;

public class FlagsAndBarriersMapper {

	private FlagsAndBarriersMapper() {
	}

	public static NETTRACE_GET_FLAGS_AND_BARRIERS_Client build(ParameterList parameterList) {
		if (ClientRequestParser.isEmpty(parameterList)) {
			return null;
		}

		NETTRACE_GET_FLAGS_AND_BARRIERS_Client request = new NETTRACE_GET_FLAGS_AND_BARRIERS_Client();
		for (Parameter2 parameter : parameterList) {
			if ("analysis_id".equals(parameter.getName())) {
				request.setAnalysis_Id(parameter.getValue());
				// Returning on the first match means a later analysis_id is ignored.
				return request;
			}
		}

		return null;
	}

}
