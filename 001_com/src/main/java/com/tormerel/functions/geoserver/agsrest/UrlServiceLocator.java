package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.functions.geoserver.agsrest.host.HostRest;

/**
 * Simple locator implementation that identifies the type of service from the
 * URL provided.
 *
 */
public class UrlServiceLocator implements ServiceLocator
{
	@Override
	public ArcGisProduct getService(String url)
	{
		String restUrl = toRestUrl(url);
		// HostRest caches one instance per root URL through getOrCreate, so repeated lookups share
		// it.
		HostRest api = HostRest.getOrCreate(restUrl).getApplication();
		return api.getHostType();
	}
	
	private static String toRestUrl(String from)
	{
		return DefaultServiceProvider.toRestUrl(from, DefaultServiceProvider.REST_PATH, false);
	}
}
