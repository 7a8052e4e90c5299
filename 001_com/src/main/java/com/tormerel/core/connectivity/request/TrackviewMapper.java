/*
 * Builds a trackview request from a layer id, a feature id, a trackview type, and an optional
 * geometry assembled from the "geometry" and "geometry_type" parameters.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_TRACKVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Trackview_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class TrackviewMapper {

	private TrackviewMapper() { super(); }

	static GET_TRACKVIEW_Client toTrackviewClient(final ParameterList parameters) {
		final GET_TRACKVIEW_Client client = new GET_TRACKVIEW_Client();
		final GEOMETRY geom = new GEOMETRY();

		// Each match ends with continue, so one parameter sets at most one field. Types are
		// converted with their fromValue methods, and a repeated name leaves the last value.
		for (final Parameter2 p : parameters) {
			if ("layerid".equals(p.getName())) {
				client.setLayerid(p.getValue());
				continue;
			}

			if ("featureid".equals(p.getName())) {
				client.setFeatureid(p.getValue());
				continue;
			}

			if ("trackview_type".equals(p.getName())) {
				client.setTrackview_Type(Trackview_Type_List.fromValue(p.getValue()));
				continue;
			}

			if ("geometry".equals(p.getName())) {
				geom.setGeometry(p.getValue());
				continue;
			}

			if ("geometry_type".equals(p.getName())) {
				geom.setType(Geometry_Type_List.fromValue(p.getValue()));
				continue;
			}
		}

		// The geometry is attached only when its text is not void, so a "geometry_type" on its own
		// is dropped.
		if (!Objects.isVoid(geom.getGeometry())) client.setGEOMETRY(geom);

		return client;
	}
}
