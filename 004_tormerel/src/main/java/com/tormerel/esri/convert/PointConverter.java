/*
 * Converts points to and from the Type_Point bean through the ArcGIS JSON form. The bean is
 * unbound to a JSONObject that ServerUtilities parses into a point, and the reverse serializes the
 * point to JSON and binds it into a new bean; errors are rethrown via forwardError or
 * reverseError.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.handler.ISoeContext;

class PointConverter extends TwoWayConverter {

	PointConverter() {
		super(IPoint.class, Type_Point.class);
	}

	final IPoint toGeometry(Type_Point TypePoint, ISoeContext context) {
		try {
			IPoint geometry;
			JSONObject json = AJAXBBean.unbindJO(context, TypePoint);
			geometry = ServerUtilities.getPointFromJSON(json);
			return geometry;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Point toBean(IPoint point, ISoeContext context) {
		try {
			// The cast requires the concrete Point class; other IPoint implementations fail with
			// ClassCastException, rethrown via reverseError.
			JSONObject json  = ServerUtilities.getJSONFromPoint((Point)point);
			Type_Point bean = AJAXBBean.bindJO(context, new BindEventHandler(), Type_Point.class, json);
			return bean;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

}
