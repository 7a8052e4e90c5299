package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MULTILANG_LEGEND_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.impl.propsbundle.MultiLanguageLegend;

import java.nio.file.Path;

/**
 * The Class LegendHandler.
 */
public class LegendHandler extends AbstractRequestHandler {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 7300175883589701248L;

	@Override
	public void process(Request req, RES_Client res) {
		// The cast fails with ClassCastException if another request type reaches this handler.
		handleLegend((GET_MULTILANG_LEGEND_Client) req, res);
	}

	/**
	 * Only logs the request; no response content is set.
	 * 
	 * @param req the req
	 * @param res the res
	 */
	public void handleLegend(GET_MULTILANG_LEGEND_Client req, RES_Client res) {
		Logs.CONFIG.debug("process");
	}

	/**
	 * Checks if is localized.
	 *
	 * @param mapService the map service
	 * @return true, if is localized
	 */
	public static boolean isLocalized(MapServiceEndpoint mapService) {
		// Bundles are looked up per call for the current language, so results follow the language
		// of the calling thread.
		return getBundle(mapService).hasResourcePath();
	}

	/**
	 * Gets the legend path.
	 *
	 * @param mapService the map service
	 * @return the legend path
	 */
	public static Path getLegendPath(MapServiceEndpoint mapService) {
		// Only meaningful when isLocalized returns true for the same service and language.
		return getBundle(mapService).getResourcePath();
	}

	/**
	 * Gets the localized string.
	 *
	 * @param mapService the map service
	 * @param key        the key
	 * @return the localized string
	 */
	public static String getLocalizedString(MapServiceEndpoint mapService, String key) {
		return getBundle(mapService).getText(key);
	}

	/**
	 * Gets the bundle.
	 *
	 * @param mapService the map service
	 * @return the bundle
	 */
	private static MultiLanguageLegend getBundle(MapServiceEndpoint mapService) {
		// Every public helper goes through this lookup, so all of them share the same service and
		// language key.
		return MultiLanguageLegend.getInstance(mapService, Language.getCurrent());
	}

}
