/*
 * Builds a NETTRACE_GET_FLAG_OR_BARRIER_Client. One pass copies the subaction and analysis_id, and
 * afterwards a selection is built from the whole parameter list in MODE_ALL. The request is always
 * returned, even when the list has neither key.
 */
package com.tormerel.core.connectivity.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;

public class FlagOrBarrierMapper {

	private FlagOrBarrierMapper() {
	}

	public static NETTRACE_GET_FLAG_OR_BARRIER_Client build(ParameterList parameterList) {
		NETTRACE_GET_FLAG_OR_BARRIER_Client request = new NETTRACE_GET_FLAG_OR_BARRIER_Client();

		for (Parameter2 parameter : parameterList) {
			if ("subaction".equals(parameter.getName())) {
				// A subaction value that Objects.isVoid rejects is skipped, so the request's
				// subaction stays unset rather than failing in fromValue.
				if (!Objects.isVoid(parameter.getValue())) {
					request.setSubaction(Subaction_List.fromValue(parameter.getValue()));
				}
			} else if ("analysis_id".equals(parameter.getName())) {
				request.setAnalysis_Id(parameter.getValue());
			}
		}

		// The selection reads the full list on its own, so building it after the loop does not
		// depend on what the loop set.
		request.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL));

		return request;
	}

}
