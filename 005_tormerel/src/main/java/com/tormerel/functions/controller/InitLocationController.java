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
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.TOOL_GEOLOCATION_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServices;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.imaging.MapContext;

import org.apache.commons.lang3.tuple.Pair;

/**
 * {@link AbstractRequestController} for SET_INITLOCATION request.
 */
public class InitLocationController extends AbstractRequestController {

	private static final long serialVersionUID = 7138635011437715911L;

	public InitLocationController() {}
	
	/**
	 * Handles a SET_INITLOCATION request.
	 * 
	 * @param req request to handle
	 * @param res response of the server
	 */
	public void setInitLocation(SET_INITLOCATION_Client req, RES_Client res) {
		
		if (req.getCENTERPOINT_SCALE() == null) {
			throw ThrowableUtil.a("no valid coordinate in SET_INITLOCATION request", null);
		}
		
		//get project
		Project prj = GroupProjectSession.requireGroupProject().getProject();
		
		//get context to update
		MapContext ctx = MapContext.current();
		
		//extract map services from project
		MapServices mapsrv = prj.getMapServices();
		
		//get projection from map services
		GeometryOperations ops = mapsrv.getPrintOperations();
		ISpatialReference mapProjection = mapsrv.getMapSpatialReference();
		ISpatialReference wgs84 = SpatialReferences.byWkid(4326);
		
		//reproject point
		Pair<?, ?> projected =
			ops.reprojectPair(
				PointCollPoint.singlepart(
					Coordinate.xy(
					req.getCENTERPOINT_SCALE().getX(), req.getCENTERPOINT_SCALE().getY()), wgs84),
				mapProjection);
		
		// A null reprojection result leaves the context and response untouched, with no message.
		if (projected != null) {
		
			IPointCollSinglepoint project = (IPointCollSinglepoint)projected.getRight();
			
			//get location tool config
			TOOL_GEOLOCATION_Config tool =
				prj.getParameter(TOOL_GEOLOCATION_Config.class);
			
			//build center from point
			Center c = new Center(project.getCoordinate(), tool.getInit_Scale(), 0, mapProjection);
			
			//check if point is inside our full extent
			if (prj.getExtent().contains(c.getCoordinate())) {
				
				//set center point
				ctx.setCenter(c);
				
				//build response to client
				INITLOCATION_Client client = new INITLOCATION_Client();
				client.setFrom_X(String.valueOf(req.getCENTERPOINT_SCALE().getX()));
				client.setFrom_Y(String.valueOf(req.getCENTERPOINT_SCALE().getY()));
				client.setTo_X(String.valueOf(c.getCoordinate().getX()));
				client.setTo_Y(String.valueOf(c.getCoordinate().getY()));
				// Both projection fields are filled from the two spatial references in exactly
				// this order.
				client.setFrom_Projection(wgs84.toString());
				client.setTo_Projection(mapProjection.toString());
				
				res.setINITLOCATION(client);
				
			} else {
				//the current user location is outside our product's full extent
                RequestContext.getInstanceFromSession().setUserMessage(
                	CLIENT_ERROR_CODE.GEOLOCATION_OUTSIDE_FULL_EXTENT);
			}
		}
		
	}
	
    @Override
    public void process(Request req, RES_Client client) {
        setInitLocation((SET_INITLOCATION_Client)req, client);
    }
}
