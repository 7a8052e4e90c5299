/*
 * Builds a GET_NEIGHBOUR_RESULTS_Client. One pass copies the neighbour layer, distance, count and
 * centroid flag, after SubactionMapper has seen each parameter. A selection over the whole list in
 * MODE_ALL is then built after the loop.
 */
package com.tormerel.core.connectivity.neighbour;

import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.functions.distance.LabeledDistance;

public class NeighbourResultsMapper {

	private NeighbourResultsMapper() {
	}

	public static GET_NEIGHBOUR_RESULTS_Client build(ParameterList parameterList) {
		GET_NEIGHBOUR_RESULTS_Client request = new GET_NEIGHBOUR_RESULTS_Client();

		for (Parameter2 parameter : parameterList) {
			// The result is ignored, so each parameter is still checked against the keys below.
			SubactionMapper.applyParameter(parameter, request);

			if ("neighbour_layerid".equals(parameter.getName())) {
				request.setNeighbour_Layerid(parameter.getValue());
			}
			if ("max_distance".equals(parameter.getName())) {
				// Unlike the geo mapper, this path has no blank check. An empty or non-numeric
				// result_count makes Integer.valueOf throw NumberFormatException.
				request.setMax_Distance(LabeledDistance.fromReading(parameter).getValue());
			}
			if ("result_count".equals(parameter.getName())) {
				request.setResult_Count(Integer.valueOf(parameter.getValue()));
			}
			if ("force_syncentroid".equals(parameter.getName())) {
				// Boolean.parseBoolean yields true only for "true" in any case, and any other
				// value clears the flag.
				request.setForceSynCentroid(Boolean.parseBoolean(parameter.getValue()));
			}
		}

		// The selection is built from the full list and is independent of the fields the loop set.
		request.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL));

		return request;
	}

}
