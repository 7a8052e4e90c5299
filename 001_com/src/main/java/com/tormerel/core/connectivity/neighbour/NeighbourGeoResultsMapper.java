/*
 * Builds a GET_NEIGHBOUR_RESULTS_GEO_Client. A null list gives an empty request, and null entries
 * are skipped. Every parameter is passed to SubactionMapper, and its result is ignored, so the
 * same parameter is also checked against the distance, count and geometry keys. When a geometry or
 * latlon parameter appears, the geometry selection is built from the whole list.
 */
package com.tormerel.core.connectivity.neighbour;

import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_GEO_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionGeoBuilder;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.functions.distance.LabeledDistance;

import org.apache.commons.lang3.StringUtils;

public final class NeighbourGeoResultsMapper {

	private NeighbourGeoResultsMapper() {
	}

	public static GET_NEIGHBOUR_RESULTS_GEO_Client build(final ParameterList parameterList) {
		final GET_NEIGHBOUR_RESULTS_GEO_Client request = new GET_NEIGHBOUR_RESULTS_GEO_Client();
		if (parameterList == null) return request;
		for (final Parameter2 parameter : parameterList) {
			if (parameter == null) continue;
			// The return value is not used, so a parameter consumed here can still match a key
			// below.
			SubactionMapper.applyParameter(parameter, request);
			if ("max_distance".equals(parameter.getName())) {
				// A blank max_distance or result_count is skipped. A non-blank but non-numeric
				// result_count makes Integer.valueOf throw NumberFormatException.
				if (StringUtils.isNotBlank(parameter.getValue()))
					request.setMax_Distance(LabeledDistance.fromReading(parameter).getValue());

			} else if ("result_count".equals(parameter.getName())) {
				if (StringUtils.isNotBlank(parameter.getValue()))
					request.setResult_Count(Integer.valueOf(parameter.getValue()));

			} else if ("geometry".equals(parameter.getName()) || "latlon".equals(parameter.getName())) {
				// The selection is rebuilt from the full list each time either key is seen. If the
				// list has both geometry and latlon, it is built twice and the last result is
				// kept.
				request.setSELECTION_GEO(SelectionGeoBuilder.buildSelectionGeo(parameterList));
			}
		}
		return request;
	}

}
