/*
 * Resolves how many minutes a server action may run before timing out. It prefers a positive value
 * from the matching application config and otherwise falls back to the default carried by the
 * action itself. An ApplicationManager supplies the configs, and validTimeout screens each
 * configured value and logs the ones it rejects. A static helper also caps a geoprocessing
 * descriptor's own timeout in milliseconds.
 */
package com.tormerel.core.application.timeouts;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.TIMEOUT_EPAPER_Config;
import com.tormerel.core.config.appli.TIMEOUT_ESRI_PRINT_Config;
import com.tormerel.core.config.appli.TIMEOUT_EXTRACT_Config;
import com.tormerel.core.config.appli.TIMEOUT_GEOPROCESSING_Config;
import com.tormerel.core.config.appli.TIMEOUT_PRINT_Config;
import com.tormerel.core.config.appli.TIMEOUT_ROUTE_Config;
import com.tormerel.core.config.appli.TIMEOUT_SET_PROJECTION_GEODATA_Config;
import com.tormerel.core.config.appli.TIMEOUT_UPLOAD_GEODATA_Config;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.OptionalInt;

import org.apache.log4j.Level;

public class ActionTimeouts {

	private static final long MILLIS_PER_MINUTE = 60 * 1000L;
	private ApplicationManager config;

	public ActionTimeouts(ApplicationManager config) {
		this.config = config;
	}

	/**
	 * For the eight config-backed actions, a configured timeout of zero or less is rejected and
	 * the action's default is returned; e.g. a print timeout of 0 with a default of 10 logs a
	 * warning and yields 10. Any other action returns its default without consulting config.
	 */
	public int getTimeoutMinutes(EServerAction action) {

		// Checked explicitly so a null action fails with a named message before
		// getTimeoutInMinutes is called.
		if (action == null) {
			throw new NullPointerException("action");
		}

		int defaultTimeoutMinutes = action.getTimeoutInMinutes();

		switch (action) {
		case GET_PRINT:
			return validTimeout(config.getConfig(TIMEOUT_PRINT_Config.class)
					.getTimeout(), defaultTimeoutMinutes,
					"Print Timeout").orElseGet(() -> defaultTimeoutMinutes);
		case GET_ESRI_PRINT:
			return validTimeout(config.getConfig(TIMEOUT_ESRI_PRINT_Config.class)
					.getTimeout(), defaultTimeoutMinutes, "ESRI Print Timeout")
					.orElseGet(() -> defaultTimeoutMinutes);
		case GET_EPAPER:
			return validTimeout(config.getConfig(TIMEOUT_EPAPER_Config.class)
					.getTimeout(), defaultTimeoutMinutes,
					"ePaper Timeout").orElseGet(() -> defaultTimeoutMinutes);
		case GET_EXTRACT:
			return validTimeout(config.getConfig(TIMEOUT_EXTRACT_Config.class)
					.getTimeout(), defaultTimeoutMinutes, "Extract Timeout")
					.orElseGet(() -> defaultTimeoutMinutes);
		case GET_GEOPROCESSING:
			return validTimeout(config.getConfig(
					TIMEOUT_GEOPROCESSING_Config.class).getTimeout(),
					defaultTimeoutMinutes, "Geoprocessing Timeout").orElseGet(
					() -> defaultTimeoutMinutes);
		case GET_ROUTE:
			return validTimeout(config.getConfig(TIMEOUT_ROUTE_Config.class)
					.getTimeout(), defaultTimeoutMinutes,
					"Route Timeout").orElseGet(() -> defaultTimeoutMinutes);
		case UPLOAD_GEODATA:
			return validTimeout(
					config.getConfig(TIMEOUT_UPLOAD_GEODATA_Config.class)
							.getTimeout(), defaultTimeoutMinutes,
					"Geodata Upload Timeout").orElseGet(
					() -> defaultTimeoutMinutes);
		case SET_PROJECTION_GEODATA:
			return validTimeout(
					config
							.getConfig(TIMEOUT_SET_PROJECTION_GEODATA_Config.class)
							.getTimeout(), defaultTimeoutMinutes,
					"set Geodata Projection Timeout").orElseGet(
					() -> defaultTimeoutMinutes);
		}
		return defaultTimeoutMinutes;
	}

	private static OptionalInt validTimeout(int timeout,
			int defaultTimeoutMinutes, String timeoutName) {
		// Zero and negative values both count as invalid; an empty result tells the caller to use
		// its own default.
		if (timeout <= 0) {
			// The level check skips building the formatted message when warnings are off.
			if (Logs.CONFIG.isEnabledFor(Level.WARN)) {
				Logs.CONFIG.warn(String
						.format("Invalid %s value found: %s - default value will be used: %s (min)",
								timeoutName, timeout, defaultTimeoutMinutes));
			}
			return OptionalInt.empty();
		}
		return OptionalInt.of(timeout);
	}

	/**
	 * Returns the smaller of the descriptor's own timeout and the GET_GEOPROCESSING server action
	 * result multiplied by MILLIS_PER_MINUTE; e.g. 300000 against 3 (180000) gives 180000.
	 */
	public static <T extends ServiceMarker> long getGeoprocessingLimitMillis(
			GeoprocessingDescriptor<T> context) {

		return Math.min(context.getTimeoutMillis(),
				ApplicationManager.getInstance().performServerAction(
						EServerAction.GET_GEOPROCESSING) * MILLIS_PER_MINUTE);
	}
}
