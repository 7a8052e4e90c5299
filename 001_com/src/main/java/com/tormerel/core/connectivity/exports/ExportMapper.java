/*
 * Builds a GET_EXPORT_Client. It first builds a selection from all parameters in MODE_ALL, then
 * scans the parameters for the export output type, skipping any parameter that SubactionMapper has
 * consumed.
 */
package com.tormerel.core.connectivity.exports;

import com.tormerel.comm.beans.wocomm_cs.Export_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.GET_EXPORT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.SubactionMapper;

public class ExportMapper {

	private ExportMapper() {
	}

	public static GET_EXPORT_Client build(ParameterList parameterList) {
		GET_EXPORT_Client request = new GET_EXPORT_Client();
		request.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL));

		for (Parameter2 parameter : parameterList) {
			// A parameter that SubactionMapper handles is never compared with exportoutput.
			if (SubactionMapper.applyParameter(parameter, request)) {
				continue;
			}

			if ("exportoutput".equals(parameter.getName())) {
				// The output type is looked up with valueOf, not with fromValue as the sibling
				// mappers do. If exportoutput repeats, the last value wins.
				request.setExportoutput(Export_Output_Filetype_List.valueOf(parameter.getValue()));
			}
		}


		return request;
	}

}
