/*
 * Builds a 3D measuring request by gathering the "geometry" text and its "type" into one geometry
 * object.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_MEASURE_3D_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class Measure3dMapper {

	private Measure3dMapper() { super(); }

	static GET_MEASURE_3D_Client toMeasure3dClient(final ParameterList parameters) {
		final GET_MEASURE_3D_Client client = new GET_MEASURE_3D_Client();
		final GEOMETRY geometry = new GEOMETRY();
		for (final Parameter2 parameter : parameters) {
			// Each branch ends with continue, so a parameter is matched at most once, and later
			// duplicates overwrite earlier ones.
			if ("geometry".equals(parameter.getName())) {
				geometry.setGeometry(parameter.getValue());
				continue;
			}

			if ("type".equals(parameter.getName())) {
				geometry.setType(Geometry_Type_List.fromValue(parameter.getValue()));
				continue;
			}
		}
		// The geometry is attached even when neither parameter was present, so the request always
		// carries a geometry object.
		client.setGEOMETRY(geometry);

		return client;
	}
}
