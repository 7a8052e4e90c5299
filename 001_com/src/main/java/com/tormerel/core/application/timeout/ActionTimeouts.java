/*
 * Resolves per-action timeouts in minutes from the application configuration, falling back to each
 * action's built-in default. Print, ePaper, extract, geoprocessing and route timeouts are read
 * from their own config parameter classes and checked by validOrDefault; every other action uses
 * its default directly. A static helper turns the geoprocessing timeout into milliseconds and caps
 * it by a layer's time-to-live.
 */
package com.tormerel.core.application.timeout;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.TIMEOUT_EPAPER_Config;
import com.tormerel.core.config.appli.TIMEOUT_EXTRACT_Config;
import com.tormerel.core.config.appli.TIMEOUT_GEOPROCESSING_Config;
import com.tormerel.core.config.appli.TIMEOUT_PRINT_Config;
import com.tormerel.core.config.appli.TIMEOUT_ROUTE_Config;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.OptionalInt;

public class ActionTimeouts {
	private static final long MILLIS_PER_MINUTE = 1000l * 60;

	private ApplicationContext2 config;

	public ActionTimeouts(ApplicationContext2 config) {
		this.config = config;
	}

	/**
	 * @param action
	 *            server action, must not be null
	 * @return timeout for given action (in minutes)
	 */
	public int getTimeout2(EServerAction action) {
		if (action == null) {
			throw new NullPointerException("action");
		}
		// Read before the switch so it serves both as the fallback value and in the warning text.
		int defaultTimeout = action.getTimeoutInMinutes();
		switch (action) {
		case GET_PRINT:
			return validOrDefault(config.getConfigParameter(TIMEOUT_PRINT_Config.class).getTimeout(), defaultTimeout, "Print Timeout").orElse(defaultTimeout);
		case GET_EPAPER:
			return validOrDefault(config.getConfigParameter(TIMEOUT_EPAPER_Config.class).getTimeout(), defaultTimeout, "ePaper Timeout").orElse(defaultTimeout);
		case GET_EXTRACT:
			return validOrDefault(config.getConfigParameter(TIMEOUT_EXTRACT_Config.class).getTimeout(), defaultTimeout, "Extract Timeout").orElse(defaultTimeout);
		case GET_GEOPROCESSING:
			return validOrDefault(config.getConfigParameter(TIMEOUT_GEOPROCESSING_Config.class).getTimeout(), defaultTimeout, "Geoprocessing Timeout").orElse(defaultTimeout);
		case GET_ROUTE:
			return validOrDefault(config.getConfigParameter(TIMEOUT_ROUTE_Config.class).getTimeout(), defaultTimeout, "Route Timeout").orElse(defaultTimeout);
		default:
			// nothing to configure
		}
		return defaultTimeout;
	}

	private static OptionalInt validOrDefault(int configuredTimeout, int defaultTimeout, String configuredParameter) {
		int minimumTimeout = 0;
		// Zero and negative values are rejected and logged. For example, a configured print
		// timeout of 0 with a default of 10 logs a warning and yields empty, so getTimeout2
		// returns 10.
		if (configuredTimeout <= minimumTimeout) {
			Logs.CONFIG.warn(String.format("Invalid %s value found: %s - default value will be used: %s (min)", configuredParameter, configuredTimeout, defaultTimeout));
			return OptionalInt.empty();
		}
		return OptionalInt.of(configuredTimeout);
	}

	/**
	 * Limits geoprocessing timeout for time-to-live of geoprocessing
	 * layer (time-to-live of geoprocessing layer is expected in milliseconds and
	 * timeout in minutes)
	 * 
	 * @param geoprocessingLayer
	 * @return min (timeToLive of layer, timeout of geoprocessing)
	 */
	public static <T extends ServiceType> long getGeoprocessingTimeoutMillis(ServiceLayer<T> geoprocessingLayer) {
		// Minutes are multiplied by a long 60000, so the product is computed as a long and does
		// not overflow int. For example, a 5 minute timeout gives 300000 ms, and a layer
		// time-to-live of 120000 ms wins as the smaller value.
		return Math.min(geoprocessingLayer.getTimeToLive(), ApplicationContext2.getInstance().runServerAction(EServerAction.GET_GEOPROCESSING) * MILLIS_PER_MINUTE);
	}
}
