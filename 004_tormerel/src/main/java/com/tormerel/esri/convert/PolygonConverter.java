/*
 * Converts polygons to and from the Type_Polygon bean through the ArcGIS JSON form, with optional
 * simplification on the way in. toGeometry unbinds the bean to JSON, parses it with
 * ServerUtilities and, when flags are given, simplifies the result. toBean serializes the polygon
 * to JSON and binds it into a new bean.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.IPolygon;
import com.esri.arcgis.geometry.ITopologicalOperator2;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.handler.ISoeContext;

class PolygonConverter extends TwoWayConverter {

	PolygonConverter() {
		super(IPolygon.class, Type_Polygon.class);
	}

	final IPolygon toGeometry(Type_Polygon typePolygon, ISoeContext context, int ...flags) {
		try {
			IPolygon geometry;
			JSONObject json = AJAXBBean.unbindJO(context, typePolygon);
			geometry = ServerUtilities.getPolygonFomJSON(json);
			// When FlagUtil.hasFlag accepts the flags, the polygon is first marked as not known to
			// be simple, so that simplify does not skip it as already simple.
			if (FlagUtil.hasFlag(flags)) {
				 ((ITopologicalOperator2)geometry).setIsKnownSimple(false);
				 ((ITopologicalOperator2)geometry).simplify();
			}
			return geometry;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Polygon toBean(IPolygon polygon, ISoeContext context) {
		try {
			// The cast requires the concrete Polygon class; any other IPolygon implementation
			// fails here and is rethrown via reverseError.
			JSONObject json  = ServerUtilities.getJSONFromPolygon((Polygon)polygon);
			Type_Polygon bean = AJAXBBean.bindJO(context, new BindEventHandler(), Type_Polygon.class, json);
			return bean;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

}
