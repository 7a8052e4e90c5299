/*
 * Answers a click info request by reprojecting the clicked point into every projection configured
 * for the map widget. The point is parsed in the session's full-extent spatial reference, then
 * each configured projection gets a PROJECTION_Client holding the source and target EPSG codes and
 * the converted coordinates. Any failed precondition logs a warning, sets a user message on the
 * status tracker and returns the response without a reproject block.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_REST_Client;
import com.tormerel.comm.beans.wocomm_cs.PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.REPROJECT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Coords_Display_List;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.projection.ProjectionHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;

import java.util.EnumSet;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Helper class for building the reprojection response of the click info tool.
 */
public class ClickInfoHandler {

	private ClickInfoHandler() {
	}

	/**
	 * Always returns a non-null REST_Client; callers detect failure through _status, not through
	 * an exception or a null result.
	 */
	public static REST_Client buildClickInfo(GET_REST_Client in, StatusTracker<GET_REST_Client> _status) {
		final REST_Client out = new REST_Client();
		ProjectSession session = ProjectSession.getCurrent();
		// Without a spatial reference on the full extent, the click geometry cannot be
		// interpreted, so the project is reported as misconfigured.
		if (session == null || session.getFullExtent() == null || session.getFullExtent().getSpatialReference() == null) {
			ThrowableUtil.logWarning(Logs.CONTROLLER, "The main Spatial Reference could not be found, this could mean that the Project did not initialize right.", null);
			_status.setUserMessage(CLIENT_ERROR_CODE.INVALID_PROJECT_CONFIG, in.getProjectinfo());
			return out;
		}

		ISpatialReference sref = session.getFullExtent().getSpatialReference();
		CallParameters call_params = ExternalCallSession.getCurrent();

		// The action is copied before parsing, so a geometry or projection failure still echoes it
		// back, while a missing spatial reference leaves it unset.
		out.setAction(call_params.getAction());
		IPointCollSinglepoint point = null;
		try {
			point = (IPointCollSinglepoint) PointColl.parseCommGeometry(call_params.getGeometry(), sref, RestContext.getInstance());
		} catch (ClassCastException ce) {
			ThrowableUtil.logWarning(Logs.CONTROLLER, "The geometry passed for the Click Info Tool could not be parsed as a PointCollSinglePoint. Please recheck your request.", ce);
			_status.setUserMessage(CLIENT_ERROR_CODE.INVALID_GEOMETRY, in.getProjectinfo());
			return out;
		}

		final List<ProjectionDescriptor> projections = MapServiceContext.getCurrent().getSpatialReferenceHelper().getMapWidgetProjections();
		if (projections == null) {
			ThrowableUtil.logWarning(
					Logs.CONTROLLER,
					"The REPROJECT action was called on synservice but there is no PROJECTIONLIST_Config! Please adapt your map widget configuration in Web Office Author.",
					null);
			_status.setUserMessage(CLIENT_ERROR_CODE.INVALID_PROJECT_CONFIG, in.getProjectinfo());
			return out;
		}

		REPROJECT_Client res = new REPROJECT_Client();

		for (ProjectionDescriptor e : projections) {
			Pair<IPointCollSinglepoint, IPointCollSinglepoint> tuple = MapServiceContext.getCurrent().getVectorService().reprojectSingle(point, e.getSpatialReference());

			// The right element of the reprojection pair is taken as the point in the target
			// reference; degree formats are requested for DEGREE and DEGREE___DECIMAL___MINUTES
			// displays.
			PROJECTION_Client projection = ProjectionHandler.createProjection(e, point, tuple.getRight(), isDegreeFormat(e));
			projection.setFrom_Projection(String.valueOf(sref.getEPSGCode()));
			projection.setTo_Projection(String.valueOf(tuple.getRight().getSpatialReference().getEPSGCode()));
			// Double quotes are stripped from the formatted target coordinates, so a value such as
			// 12°30'15" is sent as 12°30'15.
			projection.setTo_X(projection.getTo_X().replace("\"", ""));
			projection.setTo_Y(projection.getTo_Y().replace("\"", ""));
			res.getPROJECTIONS().add(projection);
		}

		out.setREPROJECT(res);
		return out;
	}

	/**
	 * Throws if the descriptor has no projection config.
	 */
	private static boolean isDegreeFormat(ProjectionDescriptor e) {
		return EnumSet.of(Coords_Display_List.DEGREE, Coords_Display_List.DEGREE___DECIMAL___MINUTES).contains(e.getProjectionConfig().getFormat());
	}

}
