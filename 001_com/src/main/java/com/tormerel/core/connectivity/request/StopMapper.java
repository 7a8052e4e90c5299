/*
 * Builds a route stop request from the "address" parameter alone. Other names are ignored, and a
 * repeated address leaves the last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_STOP_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class StopMapper {

	private StopMapper() { super(); }

	static GET_ROUTE_STOP_Client toStopClient(final ParameterList parameters) {
		final GET_ROUTE_STOP_Client client = new GET_ROUTE_STOP_Client();
		for (final Parameter2 parameter : parameters)
			if ("address".equals(parameter.getName())) client.setAddress(parameter.getValue());

		return client;
	}
}
