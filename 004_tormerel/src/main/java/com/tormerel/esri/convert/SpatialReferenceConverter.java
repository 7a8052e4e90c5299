/*
 * Converts spatial references both ways through their JSON form. The bean is unbound to a
 * JSONObject and read by ServerUtilities.getSRFromJSON, and in reverse the reference is written to
 * JSON and bound into a Type_Spatial_Reference bean. Failures go through forwardError or
 * reverseError depending on direction.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.handler.ISoeContext;

class SpatialReferenceConverter extends TwoWayConverter {
	
	/**
	 * Default ctor.
	 */
	SpatialReferenceConverter() {
		super(ISpatialReference.class, Type_Spatial_Reference.class);
	}

	final ISpatialReference toSpatialReference(
			Type_Spatial_Reference bean,
			ISoeContext ctx) {
		try {
			final JSONObject json = AJAXBBean.unbindJO(ctx, bean);
			return ServerUtilities.getSRFromJSON(json);
		} catch (Exception e) {
			throw forwardError(e);
		}
	}
	
	final Type_Spatial_Reference toSpatialReferenceBean(
			ISpatialReference obj,
			ISoeContext ctx) {
		try {
	        final JSONObject json = ServerUtilities.getJSONFromSR(obj);
	        // A new BindEventHandler is created for every bind call.
	        return AJAXBBean.bindJO(ctx, new BindEventHandler(), Type_Spatial_Reference.class, json);
		} catch (Exception e) {
			throw reverseError(e);
		}
	}
}
