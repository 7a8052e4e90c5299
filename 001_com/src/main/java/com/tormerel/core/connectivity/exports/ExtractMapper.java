/*
 * Builds a GET_EXTRACT_Client. It first builds a selection over all parameters in MODE_ALL, then
 * makes one pass that copies four known keys into the request. Unknown names are ignored, there is
 * no subaction handling, and when a key repeats, its last value wins.
 */
package com.tormerel.core.connectivity.exports;

import com.tormerel.comm.beans.wocomm_cs.Extractoutput_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTRACT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;

public class ExtractMapper {

	private ExtractMapper() {
	}

	public static GET_EXTRACT_Client build(ParameterList parameterList) {
		GET_EXTRACT_Client request = new GET_EXTRACT_Client();
		request.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL));

		for (Parameter2 parameter : parameterList) {
			if ("profile_id".equals(parameter.getName())) {
				request.setProfile_Id(parameter.getValue());
			} else if ("extractoutput".equals(parameter.getName())) {
				// The output type is resolved through Extractoutput_Filetype_List.fromValue, so
				// the raw text must match one of that list's values.
				request.setExtractoutput(Extractoutput_Filetype_List.fromValue(parameter.getValue()));
			} else if ("id_projection".equals(parameter.getName())) {
				request.setId_Projection(parameter.getValue());
			} else if ("extract_name".equals(parameter.getName())) {
				request.setExtract_Name(parameter.getValue());
			}
		}

		return request;
	}

}
