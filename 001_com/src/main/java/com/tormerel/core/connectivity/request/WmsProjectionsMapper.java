/*
 * Builds a WMS projections request whose only input is the "id_mapservice" parameter, copied as
 * text. Any other name is ignored.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_WMS_PROJECTIONS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class WmsProjectionsMapper {

	private WmsProjectionsMapper() { super(); }

	static GET_WMS_PROJECTIONS_Client toWmsProjectionsClient(final ParameterList parameters) {
		final GET_WMS_PROJECTIONS_Client client = new GET_WMS_PROJECTIONS_Client();
		for (final Parameter2 parameter : parameters)
			if ("id_mapservice".equals(parameter.getName())) client.setId_Mapservice(parameter.getValue());

		return client;
	}
}
