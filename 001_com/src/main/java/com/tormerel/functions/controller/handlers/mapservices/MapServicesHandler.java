package com.tormerel.functions.controller.handlers.mapservices;

import com.tormerel.comm.beans.wocomm_cs.GET_MAP_SERVICES_Client;
import com.tormerel.comm.beans.wocomm_cs.MAP_SERVICES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.handlers.AbstractAuthorizedController;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;

import java.util.List;

/**
 * The handler for {@link GET_MAP_SERVICES_Client}.
 */
public class MapServicesHandler extends AbstractAuthorizedController
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5361709552006142762L;

	/**
	 * Writes all services which the client requested.
	 *
	 * @param request the request which the client sent.
	 * @param result the target for the results
	 */
	public void writeMapServices(GET_MAP_SERVICES_Client request, RES_Client result)
	{
		// try-with-resources closes the timing logger even if loading or rendering throws.
		try (TimedAction logger = new TimedAction("HandlerMapServices", Logs.CONTROLLER))
		{
			logger.enter("Getting services...");

			logger.logStep("Esri services...");
			final List<ServiceConnection> agsOnPremises = ServiceRegistry.getAgsRestServices();

			logger.logStep("Other than Esri services...");
			final List<GisService<?>> others = ServiceRegistry.getServices();

			logger.logStep("Logging unloaded services...");
			// Only writes a debug log; it does not change the response.
			resolveUserMessage();

			logger.exit("Done!");

			logger.enter("Rendering client response...");
			result.setMAP_SERVICES(buildMapServices(agsOnPremises, others, logger));
			logger.exit("Done!");
		}
	}

	/**
	 * Logs the unloaded map services at debug level.
	 */
	private static void resolveUserMessage()
	{
		// Returns early so the unconfigured-service lookup and string building cost nothing when
		// debug logging is off.
		if (!Logs.UTIL.isDebugEnabled())
			return;

		final List<? extends ApplicationHandle> handles = ServiceRegistry.getUnconfiguredServices();

		if (handles.isEmpty())
			return;

		StringBuilder log = null;

		for (final ApplicationHandle handle : handles)
		{
			// The first entry gets the prefix and every later one a ", " separator, e.g. "Map
			// services unloaded (not used): a (d1), b (d2)".
			if (log == null)
				log = new StringBuilder("Map services unloaded (not used): ");
			else
				log.append(", ");

			log.append(handle.getHandle()).append(" (").append(DateFormatter.format(handle.getLastAccessTime())).append(")");
		}

		// Always true at this point, because the list is non-empty; the null check only guards the
		// append pattern.
		if (log != null)
			Logs.UTIL.debug(log.toString());
	}

	/**
	 * Builds all services which the client requested.
	 *
	 * @param agsOnPremises the ESRI on premises services
	 * @param others the other than ESRI services
	 * @param logger the logger
	 *
	 * @return the services the client must show
	 */
	private static MAP_SERVICES_Client buildMapServices(List<ServiceConnection> agsOnPremises, List<GisService<?>> others,
			TimedAction logger)
	{
		final MAP_SERVICES_Client result = new MAP_SERVICES_Client();

		logger.logStep("Esri services");
		// The ESRI and the other services are rendered into separate lists of the response; both
		// are appended, so any existing entries are kept.
		result.getAGS_HOSTS().addAll(new HostGrouper(logger).groupServicesByHost(agsOnPremises));

		logger.logStep("Other than Esri services");
		result.getOTHER_THAN_AGS_HOSTS().addAll(new InternetServicesRenderer(logger).renderOtherServices(others));

		return result;
	}

	@Override
	public void process(Request req, RES_Client res)
	{
		writeMapServices((GET_MAP_SERVICES_Client) req, res);
	}
}
