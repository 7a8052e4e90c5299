/*
 * Handles a 3D measurement request by first checking that the current project has terrain data,
 * then parsing the request geometry in the server coordinate system and dispatching on the parsed
 * shape to the point, polyline or polygon measurer. Each measurer returns an optional result. When
 * a result is present it is wrapped in a MEASURE_3D_Client and set on the response; when it is
 * empty the response is left without a measurement. One ExecutionLogger is shared by the whole
 * run, passed to the measurer and closed when the method exits, including on an exception.
 */
package com.tormerel.functions.controller.measure;

import com.tormerel.comm.beans.wocomm_cs.GET_MEASURE_3D_Client;
import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.controller.measure.point.PointMeasure;
import com.tormerel.functions.controller.measure.polygon.PolygonMeasure;
import com.tormerel.functions.controller.measure.polyline.PolylineMeasure;
import com.tormerel.functions.geoserver.GeoServerContext;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestDefaults;
import com.tormerel.functions.impl.elevation.layers.TerrainDescription;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.geom.pointcoll.PointColl;

public class Measure3dHandler extends BaseController {
	protected static final String DEGREE_SYMBOL = "°";

	/**
	 * Sets the response's MEASURE_3D at most once, with exactly one of the point, polyline or
	 * polygon parts filled in. Exceptions from the terrain check, parsing or the measurers are not
	 * caught here and reach the caller.
	 */
	public void measure(GET_MEASURE_3D_Client measureRequest, RES_Client response) {
		try (ExecutionLogger logger = new ExecutionLogger("HandlerMeasure3d", Logs.GEOSERVER)) {
			// Runs before parsing, so a project without terrain fails at once instead of reaching
			// a measurer.
			ensureTerrainAvailable();
            
            // Parse the input geometry
            final IPointColl pointColl = PointColl.parseCommGeometry(
            		measureRequest.getGEOMETRY(), 
            		GeoServerContext.getInstance().getCoordinateSystem(),
            		AgsRestDefaults.get());

            // The checks run in this order and the first matching interface decides which measurer
            // handles the geometry.
            if (pointColl instanceof IPointCollSinglepoint) {
            	PointMeasure.measure((IPointCollSinglepoint) pointColl, logger).ifPresent(measurement -> {
                    MEASURE_3D_Client measureResponse = new MEASURE_3D_Client();
                    measureResponse.setMEASURE_3D_POINT(measurement);
                    response.setMEASURE_3D(measureResponse);
            	});
            	
            } else if (pointColl instanceof IPointCollPolyline) {
            	// Unlike the point case, the polyline and polygon measurers also receive the
            	// requested measurement types.
            	PolylineMeasure.measure((IPointCollPolyline) pointColl, measureRequest.getMEASUREMENT_TYPE(), logger).ifPresent(measurement -> {
                    MEASURE_3D_Client measureResponse = new MEASURE_3D_Client();
                    measureResponse.setMEASURE_3D_POLYLINE(measurement);
                    response.setMEASURE_3D(measureResponse);
            	});
            	
            } else if (pointColl instanceof IPointCollPolygon) {
            	PolygonMeasure.measure((IPointCollPolygon) pointColl, measureRequest.getMEASUREMENT_TYPE(), logger).ifPresent(measurement -> {
                    MEASURE_3D_Client measureResponse = new MEASURE_3D_Client();
                    measureResponse.setMEASURE_3D_POLYGON(measurement);
                    response.setMEASURE_3D(measureResponse);
            	});
            	
            } else {
                // Any parsed geometry that is not a single point, polyline or polygon is rejected
                // with an exception rather than silently ignored.
                throw ThrowableUtil.createException("unexpected point coll type (" + pointColl.getClass() + ")", null);
            }
		}
	}

	/**
	 * A null description and one with zero data sources are treated alike, since either leaves no
	 * elevation data to measure against.
	 */
	private static void ensureTerrainAvailable() {
		final TerrainDescription terrain = AuthorizationContext.current().getProject().getTerrainDescription();
		if (terrain == null || terrain.getDataSourceCount() == 0) {
			throw ThrowableUtil.createException("trying to issue a measure 3d request, but no terrain description available", null);
		}
	}

	@Override
	public void process(Request requestInstance, RES_Client response) {
		// The cast assumes only GET_MEASURE_3D_Client requests are routed here; any other Request
		// type raises a ClassCastException.
		measure((GET_MEASURE_3D_Client) requestInstance, response);
	}
}
