/*
 * Builds a routing request from web parameters: a line geometry of stops, stop labels, a routing
 * profile, and extra name-value pairs read from adjacent "routing_field" and "routing_value"
 * parameters. The pairs are collected after the main loop and then checked against the profile, so
 * pairs without a profile are rejected with an exception.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteMapper {

	private RouteMapper() { super(); }

	static GET_ROUTE_Client toRouteClient(final ParameterList parameters) {
		final GET_ROUTE_Client client = new GET_ROUTE_Client();

		final GEOMETRY stops = new GEOMETRY();
		// The stops are always typed as a line. They are attached only when a "geometry" parameter
		// appears, so without one the request carries no stops.
		stops.setType(Geometry_Type_List.LINE);

		for (final Parameter2 parameter : parameters) {
			if ("geometry".equals(parameter.getName())) {
				stops.setGeometry(parameter.getValue());
				client.setStops(stops);
			}
			if ("stop_labels".equals(parameter.getName())) client.setStop_Labels(parameter.getValue());
			if ("routing_profile".equals(parameter.getName())) client.setProfile(parameter.getValue());
		}

		client.getPARAMETERS().addAll(collectRoutingParameters(parameters));

		if (Objects.isVoid(client.getProfile()) && !Objects.isVoid(client.getPARAMETERS()))
			throw ThrowableUtil.create("routing_fields and routing_values are only allowed when routing_profile is present", null);

		return client;
	}

	/**
	 * Walks the list by index because each pair spans two neighbouring parameters. For
	 * routing_field=speed, routing_value=30, x=1, index 0 yields a parameter named speed with
	 * value 30, the extra increment skips index 1, and index 2 is ignored. A routing_value without
	 * a routing_field before it is ignored, while a routing_field at the end or followed by
	 * another name throws.
	 */
	private static List<PARAMETER_Client> collectRoutingParameters(final ParameterList params) {
		final List<PARAMETER_Client> result = new ArrayList<>();

		filter: for (int x = 0; x < params.size(); x++) {
			final Parameter2 pa = params.get(x);
			if (!"routing_field".equals(pa.getName())) continue filter;
			if (x >= params.size() - 1)
				throw ThrowableUtil.create("routing_field can not be the last parameter in a request", null);

			final Parameter2 pb = params.get(x + 1);
			if (!"routing_value".equals(pb.getName()))
				throw ThrowableUtil.create("routing_field must always be followed by a routing_value parameter", null);

			/*
			 * Build Parameter
			 */
			final PARAMETER_Client parameter = new PARAMETER_Client();
			parameter.setName(pa.getValue());
			parameter.setValue(pb.getValue());
			result.add(parameter);

			x++;
		}

		return result;
	}
}
