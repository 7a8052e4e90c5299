/*
 * Acts as the request controller for multilingual legend requests, whose handling only writes a
 * debug log line. It also offers static helpers that check, locate and translate a map service's
 * legend bundle. Each helper builds its bundle from the given service and the default locale read
 * from FtsErrorLocale at the time of the call, not from any language in a request.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MULTILANG_LEGEND_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.MapServerEndpointService;
import com.tormerel.functions.impl.propsbundle.LegendBundle;

import java.nio.file.Path;
import java.util.Locale;

/**
 * Resolves the multilingual legend bundle of a map service.
 */
public class MultilangLegendHandler extends AbstractRequestController
{
	private static final long serialVersionUID = 7300175883589701248L;

	@Override
	public void process(final Request oCC_Request, final RES_Client oCC_Response)
	{
		logLegendRequest((GET_MULTILANG_LEGEND_Client) oCC_Request, oCC_Response);
	}

	/**
	 * Leaves the response untouched; only a debug message is logged.
	 */
	public void logLegendRequest(final GET_MULTILANG_LEGEND_Client request, final RES_Client response)
	{
		Logs.CONFIG.debug("process");
	}

	public static boolean isAvailable(final MapServerEndpointService mapService)
	{
		final LegendBundle bundle = bundleFor(mapService);

		return bundle.exists();
	}

	public static Path getLegendPath(final MapServerEndpointService mapService)
	{
		final LegendBundle bundle = bundleFor(mapService);

		return bundle.getPath();
	}

	public static String getTranslation(final MapServerEndpointService mapService, final String key)
	{
		final LegendBundle bundle = bundleFor(mapService);

		return bundle.translate(key);
	}

	/**
	 * No bundle is kept in this class. Each call asks LegendBundle.forService again with the
	 * current default locale.
	 */
	private static LegendBundle bundleFor(final MapServerEndpointService mapService)
	{
		final Locale localeDefault = FtsErrorLocale.getDefaultLocale();
		final LegendBundle bundle = LegendBundle.forService(mapService, localeDefault);

		return bundle;
	}

}
