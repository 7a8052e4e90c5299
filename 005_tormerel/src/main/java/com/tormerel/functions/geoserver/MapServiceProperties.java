/*
 * Static readers that turn the raw map service properties into typed values: the timeout in
 * seconds, the image format through EImageFormat.fromValue, and the alive-check flag.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.Mapservice_Properties;

public class MapServiceProperties
{
	private MapServiceProperties()
	{
	}
	
	public static int getTimeoutSeconds(final Mapservice_Properties properties)
	{
		if (properties.getTimeout() != null)
			return properties.getTimeout().intValue();
		
		// -1 is returned when no timeout is configured, so callers must treat it as a marker
		// rather than a duration.
		return -1;
	}
	
	public static EImageFormat getImageFormat(final Mapservice_Properties properties)
	{
		return EImageFormat.fromValue(properties.getImageformat());
	}
	
	public static boolean isAliveCheckRequired(final Mapservice_Properties properties)
	{
		return properties.isIs_Alive_Required();
	}
}
