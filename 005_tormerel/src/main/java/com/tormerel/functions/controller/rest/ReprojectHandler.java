/*
 * Answers a REPROJECT request by converting one clicked point from the group project's main
 * spatial reference into every configured projection. handleReproject checks that the main spatial
 * reference exists, parses the request geometry from the connection's call parameters, reads the
 * projection definitions from the current MapContext and builds one PROJECTION_Client per
 * definition. When a check fails, it logs the problem, sets a user error message on the request
 * context and returns the REST_Client early without a REPROJECT part.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_REST_Client;
import com.tormerel.comm.beans.wocomm_cs.PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.REPROJECT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.Coords_Display_List;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.projection.ProjectionHandler;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.impl.projections.ProjectionDefinition;

import java.util.EnumSet;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Handles the REST method REPROJECT and returns a REST_Client using a GET_REST_Client.
 * 
 *
 */
public class ReprojectHandler {
	
	/**
	 * Private constructor, because the class is only used through its static method.
	 */
	private ReprojectHandler() {
	}
	
	/**
	 * Handles the case where a REPROJECT has been called. Reprojects a point given by the ClickInfo_Tool
	 * to the Projections defined in PROJECTIONLIST_Config
	 * 
	 * @param getRestClient {@link  GET_REST_Client} for the used project
	 * @param requestContext { @link RequestContext }
	 *  
	 * @return REST_Client
	 */
	public static REST_Client handleReproject(GET_REST_Client getRestClient,
			RequestContext<GET_REST_Client> requestContext) {

		REST_Client restClient = new REST_Client();

		AuthorizedProject groupProject = GroupProjectSession.requireGroupProject();
		// The group project, its full extent and that extent's spatial reference must all exist,
		// because the main spatial reference is taken from the full extent; any missing link is
		// reported as INVALID_PROJECT_CONFIG.
		if (groupProject == null || groupProject.getFullExtent() == null || groupProject.getFullExtent().getSpatialReference() == null) {
			ThrowableUtil.b(Logs.CONTROLLER,
					"The main Spatial Reference could not be found, this could mean that the Project did not initialize right.", null);
			requestContext.setUserMessage(CLIENT_ERROR_CODE.INVALID_PROJECT_CONFIG, getRestClient.getProjectinfo());
			return restClient;
		}
		
		ISpatialReference mainSpatialReference = groupProject.getFullExtent().getSpatialReference();

		CallParameters parameters = ConnectionHolder.callParameters().get();
		
		// The action is echoed back only after the project check passes, so that early return
		// carries no action.
		restClient.setAction(parameters.getAction());

		IPointCollSinglepoint from = null;
		try {
			// The geometry is parsed in the main spatial reference; a geometry that is not a
			// single point fails the cast and is reported as INVALID_GEOMETRY.
			from = (IPointCollSinglepoint) PointColl.parseCommGeometry(
					parameters.getGeometry(),
					mainSpatialReference, com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig.getDefault());
		} catch (ClassCastException e) {
			ThrowableUtil.b(Logs.CONTROLLER,
					"The geometry passed for the Click Info Tool could not be parsed as a PointCollSinglePoint. Please recheck your request.",
					e);
			requestContext.setUserMessage(CLIENT_ERROR_CODE.INVALID_GEOMETRY, getRestClient.getProjectinfo());
			return restClient;
		}

		MapContext mapServices = MapContext.current();
		List<ProjectionDefinition> projectionDefinitions = mapServices.getGeometryOperations().getProjectionDefinitions();

		// A null list is reported as a configuration error, while an empty list passes and yields
		// a REPROJECT with no projections.
		if (projectionDefinitions == null) {
			ThrowableUtil.b(Logs.CONTROLLER,
					"The REPROJECT action was called on synservice but there is no PROJECTIONLIST_Config! "
							+ "Please adapt your map widget configuration in Web Office Author.",
					null);
			requestContext.setUserMessage(CLIENT_ERROR_CODE.INVALID_PROJECT_CONFIG, getRestClient.getProjectinfo());
			return restClient;
		}

		REPROJECT_Client ret = new REPROJECT_Client();

		for (ProjectionDefinition projectionDefinition : projectionDefinitions) {
			// Every definition reprojects the same source point separately; only the right-hand
			// point of the returned pair is used as the target.
			Pair<IPointColl, IPointCollSinglepoint> reprojectionRet = //
					MapContext.current().getPrintOperations()//
							.reproject(from, projectionDefinition.getSpatialReference());

			PROJECTION_Client projection = ProjectionHandler.buildProjection(projectionDefinition, from, //
					reprojectionRet.getRight(), isDegreeFormat(projectionDefinition));

			// The source EPSG code comes from the main reference and the target code from the
			// reprojected point's own spatial reference.
			projection.setFrom_Projection(String.valueOf(mainSpatialReference.getEPSGCode()));
			projection.setTo_Projection(//
					String.valueOf(((IPointCollSinglepoint) reprojectionRet.getRight())//
							.getSpatialReference().getEPSGCode()));

			// Double-quote characters are stripped from both formatted target coordinates before
			// they are returned.
			projection.setTo_X(projection.getTo_X().replace("\"", ""));
			projection.setTo_Y(projection.getTo_Y().replace("\"", ""));

			ret.getPROJECTIONS().add(projection);

		}
			
		restClient.setREPROJECT(ret);
			
		return restClient;
		
	}

	/**
	 * True for the DEGREE and DEGREE___DECIMAL___MINUTES formats and false for any other; the
	 * result selects degree formatting in buildProjection.
	 */
	private static boolean isDegreeFormat(ProjectionDefinition projectionDefinition) {
		return EnumSet.of(Coords_Display_List.DEGREE,//
				Coords_Display_List.DEGREE___DECIMAL___MINUTES)//
				.contains(projectionDefinition.getConfig().getFormat());
	}

}
