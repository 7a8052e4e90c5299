/*
 * Sets the session's initial map location from a client geolocation. The client's point is read as
 * WGS 84 coordinates, reprojected into the project's primary spatial reference by the vector
 * service, and combined with the configured initial scale into a Center. If that centre lies
 * within the project's full extent, it becomes the initial geolocation and the source and target
 * coordinates are echoed back. Otherwise a user message reports that the location is outside the
 * extent.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.INITLOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_INITLOCATION_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_GEOLOCATION_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.cache.DisplayManager;

import org.apache.commons.lang3.tuple.Pair;

public class InitLocationController extends AbstractRequestHandler {

	private static final long serialVersionUID100 = 7138635011437715911L;

	public void  handleSetInitLocation(SET_INITLOCATION_Client request, RES_Client response) {
    	// A request without CENTERPOINT_SCALE is rejected by the exception in the else branch.
    	if(request.getCENTERPOINT_SCALE() != null) {

    		Project project = ProjectSession.getCurrent().getProject();
    		DisplayManager displayManager = DisplayManager.getInstance();
			MapServiceContext context = project.getMapServiceContext();
			GeometryOperations vectorService = context.getVectorService();

			ISpatialReference projectReference = context.getPrimarySpatialReference();
			// WGS 84
			ISpatialReference geographicReference = SpatialReferences.fromWkid(4326);
    		// In the geographic reference, x is taken as longitude and y as latitude.
    		Coordinate fromCoordinate = Coordinate.xy(request.getCENTERPOINT_SCALE().getX(), request.getCENTERPOINT_SCALE().getY());
    		PointCollPoint start = PointCollPoint.singlepart(fromCoordinate, geographicReference);
			Pair<ISpatialReference, IPointCollSinglepoint> pair = vectorService.reprojectSingle(start, projectReference);

			// When reprojection yields no result, nothing is set: no location, no response bean
			// and no user message.
			if(pair != null) {
				IPointCollSinglepoint targetPoint = pair.getRight();
				TOOL_GEOLOCATION_Config geoLocationConfig = project.getConfig(TOOL_GEOLOCATION_Config.class);
				// The scale is stored as a string in the geolocation tool config; a non-numeric
				// value makes Double.parseDouble throw NumberFormatException.
				Center center = new Center(targetPoint.getCoordinate(), Double.parseDouble(geoLocationConfig.getInit_Scale()), 0.0, projectReference);

				if(project.getFullExtent().contains(center.getCoordinate())) {
					displayManager.setInitialGeolocation(center);
					INITLOCATION_Client initLocationClient = new INITLOCATION_Client();
					initLocationClient.setFrom_X(String.valueOf(request.getCENTERPOINT_SCALE().getX()));
					initLocationClient.setFrom_Y(String.valueOf(request.getCENTERPOINT_SCALE().getY()));
					initLocationClient.setTo_X(String.valueOf(center.getCoordinate().getX()));
					initLocationClient.setTo_Y(String.valueOf(center.getCoordinate().getY()));
					// Both projections are reported in their toString form.
					initLocationClient.setFrom_Projection(geographicReference.toString());
					initLocationClient.setTo_Projection(projectReference.toString());
					response.setINITLOCATION(initLocationClient );
				}
				else {
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GEOLOCATION_OUTSIDE_FULL_EXTENT);
                }
			}
    	}
    	else {
    		throw ThrowableUtil.create("no valid coordinate in SET_INITLOCATION request", null);
    	}
	}

    @Override public void process(Request aRequest, RES_Client aResponse) {
        handleSetInitLocation((SET_INITLOCATION_Client) aRequest, aResponse);
    }

}
