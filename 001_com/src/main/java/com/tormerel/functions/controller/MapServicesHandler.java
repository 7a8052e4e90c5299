/*
 * Answers a project map services request by reading the available service sources from the map
 * service context and sorting each one into one of two lists. Sources that are REST layers become
 * connections created through the default service provider, and every other source is resolved by
 * the service dispatcher. Both lists are rendered into one MAP_SERVICES bean and set on the
 * response: REST connections are grouped by host, and the others are rendered separately. One
 * timed action wraps the whole run and is passed to the grouper and the renderer, so their steps
 * log under the same timer.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECT_MAP_SERVICES_Client;
import com.tormerel.comm.beans.wocomm_cs.MAP_SERVICES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.handlers.mapservices.HostGrouper;
import com.tormerel.functions.controller.handlers.mapservices.InternetServicesRenderer;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the map services available in the current project.
 */
public class MapServicesHandler extends AbstractRequestHandler {

	private static final long serialVersionUID = 6315851219300760546L;
	
	@Override
	public void process(Request req, RES_Client res) {
		// The cast throws ClassCastException if this handler is given any other request type.
		handleMapServices((GET_PROJECT_MAP_SERVICES_Client) req, res);
	}
	/**
	 * Collects the available services, split into REST services and other services.
	 * @param req the request client
	 * @param res the response client
	 */
	public void handleMapServices(GET_PROJECT_MAP_SERVICES_Client req, RES_Client res) {
	
		// Try-with-resources closes the timer even when resolving or rendering a service throws.
		try(TimedAction timer = new TimedAction("HandlerProjectMapServices", Logs.CONTROLLER)) {
			timer.logStep("Getting services...");
	
			final Map<ServiceSource<?>, ?> services = MapServiceContext.getAvailableServices();
			final List<ServiceConnection> restServices = new ArrayList<>();
			final List<GisService<?>> internetServices = new ArrayList<>();
			// Only the map's keys are used and its values are ignored. Any source that is not an
			// AbstractRestLayer is cast to ServiceDefinition, so a source of another kind fails
			// here with ClassCastException.
			for(ServiceSource<?> source : services.keySet()) {
				if(source instanceof AbstractRestLayer) {
					restServices.add(((AbstractRestLayer) source).createMap(DefaultServiceProvider.INSTANCE));
				} else {
					internetServices.add(ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) source));
				}
			}
	
			timer.logStep("Rendering services...");
			res.setMAP_SERVICES(buildMapServices(restServices, internetServices, timer));
			timer.logStep("Done!");
		}
	}

	private static MAP_SERVICES_Client buildMapServices(List<ServiceConnection> restServices,
			List<GisService<?>> internetServices, TimedAction timer) {
		final MAP_SERVICES_Client res = new MAP_SERVICES_Client();

		// Grouping runs even when there are no REST connections, but an empty result adds nothing
		// to AGS_HOSTS.
		final List hosts = new HostGrouper(timer).groupServicesByHost(restServices);
		if (!hosts.isEmpty()) {
			res.getAGS_HOSTS().addAll(hosts);
		}
		// The renderer is only built when there are non-REST services, so OTHER_THAN_AGS_HOSTS is
		// left untouched otherwise.
		if (!internetServices.isEmpty()) {
			res.getOTHER_THAN_AGS_HOSTS().addAll(new InternetServicesRenderer(timer).renderOtherServices(internetServices));
		}

		return res;
	}
}
