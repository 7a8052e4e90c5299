/*
 * Reads the timeout, image format and liveness settings from map service properties, with one
 * static helper per value.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.Mapservice_Properties;

public class MapservicePropertiesUtil {
	private MapservicePropertiesUtil() {
		// Utility class without public constructor.
	}

	public static int getTimeoutSeconds(Mapservice_Properties serviceProperties) {
		if (serviceProperties.getTimeout() != null) {
			return serviceProperties.getTimeout().intValue();
		}
		// -1 means no timeout is configured. A set value is narrowed to int, so a timeout of 30 is
		// returned as 30.
		return -1;
	}

	public static EImageFormat getImageFormat(Mapservice_Properties serviceProperties) {
		return EImageFormat.fromValue(serviceProperties.getImageformat());
	}

	public static boolean isAliveRequired(Mapservice_Properties serviceProperties) {
		return serviceProperties.isIs_Alive_Required();
	}
}
