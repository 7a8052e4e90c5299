/*
 * Lists every map service known to the map context for the client, split into Esri ArcGIS REST
 * hosts and all other hosts. Each service is first resolved to its runtime object. Each group is
 * then serialized by its own serializer into the MAP_SERVICES part of the response. One
 * ProgressLog is shared by the resolving loop and both serializers and records each step and
 * section.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECT_MAP_SERVICES_Client;
import com.tormerel.comm.beans.wocomm_cs.MAP_SERVICES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.response.hosts.AgsHostSerializer;
import com.tormerel.functions.controller.response.hosts.OtherHostSerializer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.AgsRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisServiceState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProjectMapServicesHandler extends AbstractRequestController
{

	private static final long serialVersionUID = 6315851219300760546L;

	@Override
	public void process(final Request occRequest, final RES_Client occResponse)
	{
		fetchMapServices((GET_PROJECT_MAP_SERVICES_Client) occRequest, occResponse);
	}

	public void fetchMapServices(final GET_PROJECT_MAP_SERVICES_Client request,
			final RES_Client response)
	{
		// The try-with-resources closes the progress log even when resolving or rendering throws;
		// exceptions are not caught here and reach the caller.
		try (ProgressLog progress = new ProgressLog("HandlerProjectMapServices", Logs.CONTROLLER))
		{
			progress.startStep("Getting services...");
			final Map<? extends LayerSource<?>, ?> services = MapContext.getAllServices();
			final List<ArcGisServiceState> agsHosts = new ArrayList<>();
			final List<Service2<?>> otherHosts = new ArrayList<>();
			// Only the map's keys are used. An AgsRestService is resolved and cast to
			// ArcGisServiceState, and every other source is resolved as a generic Service2.
			for (final LayerSource<?> service : services.keySet())
			{
				if (service instanceof AgsRestService)
				{
					final ArcGisServiceState agsHost = (ArcGisServiceState) ServiceResolver.INSTANCE
							.resolveService((ServiceConfig) (AgsRestService) service);
					agsHosts.add(agsHost);
				} else
				{
					final Service2<?> otherHost = ServiceResolver.INSTANCE.resolveService((ServiceConfig) service);
					otherHosts.add(otherHost);
				}
			}
			progress.endStep("Done!");

			progress.startStep("Rendering client response...");
			// Runs only after every service is resolved, so a failed resolve leaves MAP_SERVICES
			// unset in the response.
			final MAP_SERVICES_Client mapServices = buildMapServices(agsHosts, otherHosts, progress);
			response.setMAP_SERVICES(mapServices);
			progress.endStep("Done!");
		}
	}

	/**
	 * Esri hosts are added first under their own progress section, then the other hosts; both
	 * serializers write into the progress log passed in.
	 */
	private static MAP_SERVICES_Client buildMapServices(final List<ArcGisServiceState> agsHosts,
			final List<Service2<?>> otherHosts, final ProgressLog progress)
	{
		final MAP_SERVICES_Client mapServices = new MAP_SERVICES_Client();

		progress.section("Esri services");
		AgsHostSerializer clientSerializer1 = new AgsHostSerializer(progress);
		mapServices.getAGS_HOSTS().addAll(clientSerializer1.serialize(agsHosts));

		progress.section("Other than Esri services");
		OtherHostSerializer clientSerializer2 = new OtherHostSerializer(progress);
		mapServices.getOTHER_THAN_AGS_HOSTS().addAll(clientSerializer2
				.serialize(otherHosts));
		return mapServices;
	}
}
