/*
 * Checks the routing functionality in stages. Three cases mark the result not configured but leave
 * it valid, so the tool counts as absent rather than broken: no network analysis configuration, no
 * service list, or no service with a route analysis. Once routing is configured, an unresolved
 * raster service tool makes the result invalid. The default geolocator is then probed with a
 * search; its failure or absence is only logged and never changes the result.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.geolocator.Geolocator;
import com.tormerel.functions.impl.tool.ExtraFunctionality;
import com.tormerel.functions.impl.tool.IFunctionality;

public class RoutingToolCheck implements ToolCheck {

	private final static  IFunctionality[] tools = new ExtraFunctionality[] {
		ExtraFunctionality.ROUTING
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}
	
	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		final NETWORK_ANALYSIS_Config networkConfig = session.getProject().getConfig(NETWORK_ANALYSIS_Config.class);
		
		if (networkConfig == null) {
			result.markNotConfigured();
			return result;
		}
		if (null == networkConfig.getAGS_REST_NETWORKSERVICES()) {
			result.markNotConfigured();
			return result;
		}
		
		boolean routingConfigured = false;
		boolean analysisConfigured = false;
		// The loop stops at the first service with a route analysis. Services after it are not
		// examined, so analysisConfigured only reflects the services before it.
		for (final AGS_REST_NETWORKSERVICE_Config networkServiceConfig : networkConfig.getAGS_REST_NETWORKSERVICES().getAGS_REST_NETWORKSERVICES()) {
			if ( null != networkServiceConfig.getNETWORK_ANALYSIS_ROUTE() ) {
				routingConfigured = true;
				break;
			} else if (null != networkServiceConfig.getNETWORK_ANALYSIS_CLOSEST_FACILITY()
					|| null != networkServiceConfig.getNETWORK_ANALYSIS_LOCATION_ALLOCATION()
					|| null != networkServiceConfig.getNETWORK_ANALYSIS_SERVICE_AREAS()
					|| null != networkServiceConfig.getNETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM()) {
				analysisConfigured = true;
			}
		}
		if (!routingConfigured) {
			// The warning is logged only when no service has any analysis at all. A service with
			// other analyses but no route still ends as not configured, without a warning.
			if (!analysisConfigured) {
				ThrowableUtil.logWarning(Logs.CONFIG, "No network analysis is configured on the configured network service. Maybe the config element \"Analysis: Find best route\" is missing to enable routing?", null);
			}
			result.markNotConfigured();
			return result;
		}
		final MapServiceContext mapserviceCtxt = session.getProject().getMapServiceContext();
		if(mapserviceCtxt.getRasterService().resolveTool()==null) {
			result.addReason("Routing is configured, but the network service is not available");
			return result; //service not valid
		}
		
		final Geolocator geolocator = session.findDefaultGeolocator();
		if (geolocator != null) {
			try {
				// The search result is discarded; the call only probes whether the geolocator
				// responds.
				geolocator.searchAny(mapserviceCtxt);
			} catch(Exception e){
				ThrowableUtil.logDebug(Logs.CLIENT, "The geolocator '"+geolocator.getNewGenIdentifier().toString()+"' is not available. "
						+ "Routing will be started without geolocator support.", e);
			}
		} else {
			ThrowableUtil.logDebug(Logs.CLIENT, "There is no geolocator configured. Routing will be started without geolocator support.", null);
		}
		return result;
	}
}
