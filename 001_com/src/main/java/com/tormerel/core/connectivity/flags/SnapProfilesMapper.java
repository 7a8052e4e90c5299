/*
 * Builds a NETTRACE_GET_SNAP_PROFILES_Client that is never null: an empty list yields a bare
 * request. One pass copies the subaction and analysis_id, and blank values of either are ignored.
 */
package com.tormerel.core.connectivity.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_SNAP_PROFILES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ClientRequestParser;

import org.apache.commons.lang3.StringUtils;

public class SnapProfilesMapper {

	private SnapProfilesMapper() {
	}

	public static NETTRACE_GET_SNAP_PROFILES_Client build(ParameterList parameterList) {
		NETTRACE_GET_SNAP_PROFILES_Client request = new NETTRACE_GET_SNAP_PROFILES_Client();

		if (ClientRequestParser.isEmpty(parameterList)) {
			return request;
		}

		for (Parameter2 parameter : parameterList) {
			if ("subaction".equals(parameter.getName())) {
				// StringUtils.isNotBlank is false for null, empty and whitespace-only text, so
				// none of those reach Subaction_List.fromValue.
				if (StringUtils.isNotBlank(parameter.getValue())) {
					request.setSubaction(Subaction_List.fromValue(parameter.getValue()));
				}
			} else if ("analysis_id".equals(parameter.getName()) && StringUtils.isNotBlank(parameter.getValue())) {
				request.setAnalysis_Id(parameter.getValue());
			}
		}

		return request;
	}

}
