package com.tormerel.functions.controller.handlers.mapservices;

import com.tormerel.comm.beans.wocomm_cs.OTHER_THAN_AGS_HOST_Client;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.impl.service.info.ServiceCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Renders the services which are located somewhere in the internet.<br>
 * All of them are put into a single host.
 */
public class InternetServicesRenderer
{
	private final TimedAction logger;

	public InternetServicesRenderer(TimedAction logger)
	{
		this.logger = logger;
	}

	/**
	 * Renders the other than ESRI services which are located somewhere in the internet.
	 *
	 * @param services the services to render
	 * @return the hosts containing the services
	 */
	public List<OTHER_THAN_AGS_HOST_Client> renderOtherServices(List<GisService<?>> services)
	{
		// Null or empty input gives an empty mutable list, so no empty "internet" host is shown.
		if (CollectionUtils.isEmpty(services))
			return new ArrayList<OTHER_THAN_AGS_HOST_Client>();

		// all other than Esri services are grouped in a single host
		final OTHER_THAN_AGS_HOST_Client result = new OTHER_THAN_AGS_HOST_Client();

		// The host address is a localized display label, not a network address.
		result.setAddress(Messages.getInstance().getSessionMessage("MAPSERVICES.HOST_ADDRESS.INTERNET"));

		logger.logStep("Rendering services...");
		result.setData(new ServiceCollector(logger).collect(services));

		// Returns an immutable one-element list; callers must copy it (as addAll does) before
		// adding to it.
		return Collections.singletonList(result);
	}
}
