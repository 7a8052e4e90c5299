/*
 * Builds the URL for switching to another configured destination and returns it in
 * SWITCH_DESTINATION. The request id has the form destination@@@action. The destination part
 * selects one of the user's switch destinations for the current project. Its base URL is extended
 * with query parameters for the map extent or center and scale, the language, an external-call
 * user profile and the optional action. If no destination matches, the response carries a record
 * without a URL.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_SWITCH_DESTINATION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATION_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.functions.region.MapExtent;

public class SwitchDestinationHandler extends AbstractRequestHandler{

	private static final long serialVersionUID = 7938749565109451598L;

	/**
	 * Webservice interface.
	 * 
	 * @param req
	 * 		The request
	 * @param res
	 * 		The related result of the request
	 */
	public void switchDestination(GET_SWITCH_DESTINATION_Client req,
			RES_Client res) {
		SWITCH_DESTINATION_Client data = new SWITCH_DESTINATION_Client();

		ProjectSession projectSession = ProjectSession.getCurrent();
		User user = SessionUserResolver.getCurrentUser();
		SwitchDestination sd = null;
		// Example: "dest1@@@open" splits into ["dest1", "open"]. An id without the separator
		// yields a one-element array, so only the destination is used.
		String currentDestination = req.getId_Switch_Destination().split("@@@")[0];
		
		// get switch destination by id
		for (SwitchDestination destination : user.getSwitchDestinations(projectSession.getProjectIdentifier())) { 
			if (currentDestination.equals(destination.getSwitchDestinationID())) {
				sd = destination;
				break;
			}
		}
		// calc url and values for sd
		if (sd != null) {
			// Each appender writes a leading & and never a ?, so the base URL is used unchanged as
			// the start of the parameter list.
			StringBuilder sb = new StringBuilder(sd.getBaseUrl());

			// Extent wins over center and scale when a destination sets both flags. A missing
			// center (map not yet shown) skips the coordinates, but language, profile and action
			// are still added.
			if (sd.isPassExtent()) 
			{
				MapExtent mapExtent = 
						DisplayManager.getInstance().getCurrentMapContent();
				if(mapExtent.getCenter2() == null)
					Logs.CLIENT.debug("Project switching without extent "+
							"because the current session is not yet fully " +
							"initialized (map not displayed)");
				else
					appendExtent(mapExtent, sb);
			}
			else if (sd.isPassCenterAndScale()) 
			{
				MapExtent mapExtent = 
						DisplayManager.getInstance().getCurrentMapContent();
				Center center = mapExtent.getCenter2();
				if(center == null)
					Logs.CLIENT.debug("Project switching without extent "+
							"because the current session is not yet fully " +
							"initialized (map not displayed)");
				else
					appendCenterAndScale(center, mapExtent, sb);
			}
			
			appendParam(PARAM.language, 
					Language.getInstance().getCode(), sb);
			
			CallParameters ecs = ExternalCallSession.getCurrent(); 
			if(ecs != null) {
				String profile = ecs.getUserProfile();
				if(profile != null) {
					appendParam(PARAM.userprofile, profile, sb);
				}
			}
			
			// A second @@@ part becomes the action parameter; any further parts are ignored.
			if(req.getId_Switch_Destination().split("@@@").length > 1)
				appendParam(PARAM.action, req.getId_Switch_Destination().split("@@@")[1], sb);
			
			data.setUrl_Switch_Destination(sb.toString());
					
		}
		res.setSWITCH_DESTINATION(data);
	}

	/**
	 * Appends the extent and the spatial reference to the URL.
	 */
	private static void appendExtent(MapExtent mapExtent, 
			StringBuilder sb) 
	{
		// Example: bounds from (10,20) to (30,40) append four pairs in the order xmin=10, ymin=20,
		// xmax=30, ymax=40, followed by the EPSG code.
		EnvelopeSyn bounds = mapExtent.getEnvelope();
		sb.append("&"); sb.append(PARAM.xmin); sb.append("=");
		sb.append(bounds.getMin().getX());
		sb.append("&"); sb.append(PARAM.ymin); sb.append("=");
		sb.append(bounds.getMin().getY());
		sb.append("&"); sb.append(PARAM.xmax); sb.append("=");
		sb.append(bounds.getMax().getX());
		sb.append("&"); sb.append(PARAM.ymax); sb.append("=");
		sb.append(bounds.getMax().getY());
		appendEpsg(mapExtent, sb);
	}
	
	/**
	 * Append center and scale to the URL String.
	 */
	private static void appendCenterAndScale(Center center,
			MapExtent mapExtent, StringBuilder sb) 
	{
		sb.append("&"); sb.append(PARAM.x); sb.append("=");
		sb.append(center.getCoordinate().getX());
		sb.append("&"); sb.append(PARAM.y); sb.append("=");
		sb.append(center.getCoordinate().getY());
		sb.append("&"); sb.append(PARAM.scale); sb.append("=");
		// The scale comes from the center object, not from the map extent. The extent only
		// supplies the spatial reference.
		sb.append(center.getScale());
		appendEpsg(mapExtent, sb);
	}
	
	/**
	 * Append parameter-value pair.
	 */
	private static void appendParam(PARAM parameterName, String parameterValue, 
			StringBuilder sb) {
		sb.append("&"); sb.append(parameterName); sb.append("=");
		sb.append(parameterValue);
	}
	
	/**
	 * Appends the EPSG-code.
	 */
	private static void appendEpsg(MapExtent mapExtent, StringBuilder sb) 
	{
		// A missing extent or spatial reference throws IllegalArgumentException. It is not caught
		// in this class, so it fails the whole request.
		if(mapExtent == null) 
		{
			throw new IllegalArgumentException("MapView argument is null!");
		}
		if(mapExtent.getSpatialReference() == null) 
		{
			throw new IllegalArgumentException("Mapview has no spatial reference " +
					"set: " + mapExtent.toString());
		}
		int code = mapExtent.getSpatialReference().getEPSGCode();
		// An undefined EPSG code leaves the URL without an epsg parameter instead of failing.
		if(SpatialRefCache.isUndefinedCode(code))
		{
			return;
		}
		sb.append("&"); sb.append(PARAM.epsg); sb.append("=");
		sb.append(code);
	}
	
	/**
	 * @see AbstractRequestHandler#process(Request, RES_Client)
	 */
	@Override
	public void process(Request req, RES_Client res) {
		switchDestination((GET_SWITCH_DESTINATION_Client) req, res);
	}
}
