/*
 * Builds a spatial analysis request in which "id_tool" becomes the task name and "layerid" and
 * "fidset" are copied as text. The full list is then passed again to EditSelectionRequests and
 * OutputParameterMapper to build the input and output parameters.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_SPATIALANALYSIS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;

public class SpatialAnalysisMapper {

	public static GET_SPATIALANALYSIS_Client toSpatialAnalysisClient(final ParameterList params) {

		final GET_SPATIALANALYSIS_Client client = new GET_SPATIALANALYSIS_Client();

		for (final Parameter2 par : params) {
			if ("id_tool".equals(par.getName())) {
				client.setTaskname(par.getValue());
				continue;
			}
			
			if ("layerid".equals(par.getName())) {
				client.setLayerid(par.getValue());
				continue;
			}
			
			if ("fidset".equals(par.getName())) {
				client.setFidset(par.getValue());
				continue;
			}
		}
		
		// These helpers see every parameter, including those already consumed above, and their
		// results are appended to the request's lists.
		client.getPARAMETERS().addAll(EditSelectionRequests.collectParameters(params));
		client.getOUTPUT_PARAMETERS().addAll(OutputParameterMapper.buildOutputParameters(params));
		return client;
	}
}
