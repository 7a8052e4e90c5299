/*
 * Converts multipoint geometries to and from the Type_Multipoint bean through the ArcGIS JSON
 * form. The bean is unbound to a JSONObject and parsed by ServerUtilities, and the reverse
 * serializes the geometry to JSON and binds it into a new bean; errors are rethrown via
 * forwardError or reverseError.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.IMultipoint;
import com.esri.arcgis.geometry.Multipoint;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.handler.ISoeContext;

class MultipointConverter extends TwoWayConverter {

	MultipointConverter() {
		super(IMultipoint.class, Type_Multipoint.class);
	}

	final IMultipoint toGeometry(Type_Multipoint typeMultipoint, ISoeContext context) {
		try {
			IMultipoint geometry;
			JSONObject json = AJAXBBean.unbindJO(context, typeMultipoint);
			geometry = ServerUtilities.getMultipointFromJSON(json);
			return geometry;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Multipoint toBean(IMultipoint multipoint, ISoeContext context) {
		try {
			// The cast requires the concrete Multipoint class; any other IMultipoint
			// implementation raises ClassCastException, which reverseError rethrows.
			JSONObject json  = ServerUtilities.getJSONFromMultipoint((Multipoint)multipoint);
			Type_Multipoint bean = AJAXBBean.bindJO(context, new BindEventHandler(), Type_Multipoint.class, json);
			return bean;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

}
