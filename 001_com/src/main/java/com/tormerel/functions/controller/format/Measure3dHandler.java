/*
 * Answers a 3D measure request for a point, polyline or polygon geometry. It first requires that
 * the current project has terrain layers. It then parses the request geometry in the map's primary
 * spatial reference and hands it to the point, polyline or polygon measurer that matches its kind.
 * A measurer returns an Optional; a present result is wrapped in a MEASURE_3D_Client and set on
 * the response, while an empty one leaves the response without a 3D measure. All of this runs
 * inside one TimedAction, which the measurers log to and which try-with-resources closes even when
 * an exception is thrown.
 */
package com.tormerel.functions.controller.format;

import com.tormerel.comm.beans.wocomm_cs.GET_MEASURE_3D_Client;
import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.measure3d.point.SinglePointMeasurer;
import com.tormerel.functions.controller.terrainmeasure.PolygonMeasurer;
import com.tormerel.functions.controller.measure.MeasureForPolyline;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;

public class Measure3dHandler extends AbstractRequestHandler {

	private static final long serialVersionUID = 2038296462240204974L;
	protected static final String DEGREE_SYMBOL = "°";

	/**
	 * The terrain check runs before the geometry is parsed, so a project without terrain fails
	 * with an exception before any measuring starts.
	 */
	public void handleMeasure3d(GET_MEASURE_3D_Client payload, RES_Client response) {
		try (TimedAction timedAction = new TimedAction("HandlerMeasure3d", Logs.GEOSERVER)) {
			resolveUserMessage();
			IPointColl pointColl = PointColl.parseCommGeometry(payload.getGEOMETRY(),
					MapServiceContext.getCurrent().getPrimarySpatialReference(), RestContext.getInstance());
			if (pointColl instanceof IPointCollSinglepoint) {
				// The response is only written inside ifPresent, so an empty measurement sends
				// back no MEASURE_3D value and raises no error here.
				SinglePointMeasurer.measureForPoint((IPointCollSinglepoint) pointColl, timedAction).ifPresent(measure -> {
					MEASURE_3D_Client measure3d = new MEASURE_3D_Client();
					measure3d.setMEASURE_3D_POINT(measure);
					response.setMEASURE_3D(measure3d);
				});
			} else if (pointColl instanceof IPointCollPolyline) {
				MeasureForPolyline.measureForPolyline((IPointCollPolyline) pointColl, timedAction).ifPresent(measure -> {
					MEASURE_3D_Client measure3d = new MEASURE_3D_Client();
					measure3d.setMEASURE_3D_POLYLINE(measure);
					response.setMEASURE_3D(measure3d);
				});
			} else if (pointColl instanceof IPointCollPolygon) {
				PolygonMeasurer.measureForPolygon((IPointCollPolygon) pointColl, timedAction).ifPresent(measure -> {
					MEASURE_3D_Client measure3d = new MEASURE_3D_Client();
					measure3d.setMEASURE_3D_POLYGON(measure);
					response.setMEASURE_3D(measure3d);
				});
			} else {
				// A geometry that is not a single point, polyline or polygon ends the request with
				// an exception.
				throw ThrowableUtil.create("unexpected point coll type (" + pointColl.getClass() + ")", null);
			}
		}
	}

	// a 3d measurement needs at least one terrain layer
	private static void resolveUserMessage() {
		// Rejects both a missing terrain description and one that has zero layers.
		TerrainDescription terrainDescription = ProjectSession.getCurrent().getProject().getTerrainDescription();
		if (terrainDescription == null || terrainDescription.getLayerCount() == 0) {
			throw ThrowableUtil.create("trying to issue a measure 3d request, but no terrain description available", null);
		}
	}

	@Override
	public void process(Request request, RES_Client response) {
		// The cast assumes the dispatcher sends only GET_MEASURE_3D_Client requests here; any
		// other request type throws ClassCastException.
		handleMeasure3d((GET_MEASURE_3D_Client) request, response);
	}
}
