package com.tormerel.core.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class encapsulates the changes to the underlying logging system that may be affected by the
 * GeoTools framework.
 */
public final class GeoToolsLogConfig {
	/**
	 * Hidden constructor
	 */
	private GeoToolsLogConfig() {
	}

	public static void configure() {
		// limit jdk logging of geotools to SEVERE
		Logger geotools = Logger.getLogger("org.geotools");
		// Affects java.util.logging only, not the log4j configuration in Logs.
		geotools.setLevel(Level.SEVERE);
	}
}
