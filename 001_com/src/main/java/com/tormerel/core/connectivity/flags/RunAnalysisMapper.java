/*
 * Builds a NETTRACE_RUN_ANALYSIS_Client. It returns null only when the list is empty. If the list
 * has no analysis_id, the request is still returned without one, and when analysis_id repeats, its
 * last value wins.
 */
package com.tormerel.core.connectivity.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_RUN_ANALYSIS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ClientRequestParser;

public class RunAnalysisMapper {

	private RunAnalysisMapper() {
	}

	public static NETTRACE_RUN_ANALYSIS_Client build(ParameterList parameterList) {
		if (ClientRequestParser.isEmpty(parameterList)) {
			return null;
		}

		NETTRACE_RUN_ANALYSIS_Client request = new NETTRACE_RUN_ANALYSIS_Client();
		for (Parameter2 parameter : parameterList) {
			if ("analysis_id".equals(parameter.getName())) {
				request.setAnalysis_Id(parameter.getValue());
			}
		}

		return request;
	}

}
