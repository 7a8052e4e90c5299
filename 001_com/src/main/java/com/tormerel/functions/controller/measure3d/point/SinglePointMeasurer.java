/*
 * Measures terrain values at one point. It reads the current project's terrain description, asks
 * LayerGroupResultProvider for a result at the point, and builds the client measure from that
 * result through PointMeasureBuilder. Every stage is logged to the caller's TimedAction.
 */
package com.tormerel.functions.controller.measure3d.point;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POINT_Client;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.functions.impl.layergroup.provider.LayerGroupResult;
import com.tormerel.functions.impl.layergroup.provider.LayerGroupResultProvider;

import java.util.Optional;

public class SinglePointMeasurer {

	private SinglePointMeasurer() {
	}

	public static Optional<MEASURE_3D_POINT_Client> measureForPoint(IPointCollSinglepoint point, TimedAction timedAction) {
		try {
			timedAction.log("measureForPoint: start");
			timedAction.log("Input point: x: " + point.getCoordinate().getX() + " y: " + point.getCoordinate().getY());
			timedAction.log("Selecting terrain layer group...");
			TerrainDescription layerGroup = ProjectSession.getCurrent().getProject().getTerrainDescription();
			timedAction.log("measuring...");
			Optional<LayerGroupResult> result = new LayerGroupResultProvider().setLayerGroup(layerGroup).setPoint(point)
					.setLogger(timedAction).find();
			timedAction.log("evaluating results...");
			if (!result.isPresent()) {
				timedAction.log("there is no valid result");
				// With no result, the session status tracker gets INCOMPLETE_RASTER_DATA as the
				// user message, and the empty Optional makes the caller leave the response without
				// a measure.
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
				return Optional.empty();
			}
			return Optional.of(PointMeasureBuilder.buildPointMeasure(result.get(), timedAction));
		} finally {
			// Runs on a normal return, on the empty-result return and when an exception is thrown,
			// so the log always closes this step.
			timedAction.log("measureForPoint: done.");
		}
	}
}
