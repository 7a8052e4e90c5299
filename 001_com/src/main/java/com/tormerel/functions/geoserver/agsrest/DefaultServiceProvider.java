/*
 * Singleton that hands out REST service objects for descriptors of map, image, geometry, routing,
 * geoprocessing and token services. Most getters follow one pattern: wrap the descriptor in an
 * endpoint object, read that endpoint's ManagedReference, create and register a new instance only
 * when the reference holds none, then call start and pass any start failure to ErrorHandler2
 * rather than throwing. Map service creation also checks the type of an already registered
 * instance under a shared lock. The static toRestUrl helper trims service URLs down to a marker
 * path, and resolveMapService and resolveImageService let a descriptor pick the matching overload
 * by calling back into this provider.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.response.GeometryService;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;
import com.tormerel.functions.geoserver.agsrest.imageservice.AbstractImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsServiceHandle;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.EndpointImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.UserImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.routing.RoutingServiceContext;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.agsrest.token.TokenEndpoint;
import com.tormerel.functions.geoserver.agsrest.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.token.TokenService;
import com.tormerel.functions.geoserver.agsrest.token.TokenStatus;

public enum DefaultServiceProvider implements ServiceProvider
{
	/**
	 * The only enum constant, so every caller shares one provider.
	 */
	INSTANCE;

	/**
	 * SERVICES_PATH is built from REST_PATH and comes out as "/rest/services/".
	 */
	public static final String REST_PATH = "/rest",
	             TOKENS_PATH = "/tokens",
	             SERVICES_PATH = REST_PATH + "/services/";

	/** Guards the lookup and creation of map service instances. */
	public static final Object LOCK = new Object();

	@Override
	public MapServiceRest getMapService(ConfiguredRestService configuredService)
	{
		return createMapService(configuredService);
	}

	@Override
	public RestFeatureService getFeatureService(FeatureServiceDescriptor endpointDescr)
	{
		return RestFeatureService.open(endpointDescr, true);
	}

	@Override
	public MapServiceRest getMapService(UserRestService endpoint)
	{
		return createMapService(endpoint);
	}

	@Override
	public AgsServiceHandle getImageService(ConfigImageService service)
	{
		return openImageService(service);
	}

	@Override
	public AgsServiceHandle getImageService(UserImageService endpointService)
	{
		return openImageService(endpointService);
	}

	/**
	 * Unlike the getImageService overrides, these return the concrete ImageService type; both
	 * routes end in createImageService.
	 */
	public ImageService openImageService(ConfigImageService service)
	{
		return createImageService(service);
	}

	public ImageService openImageService(UserImageService endpointService)
	{
		return createImageService(endpointService);
	}
	
	@Override
	public GeometryService getGeometryService(GeometryServiceRest descriptor)
	{
		GeometryServiceEndpoint endpoint = new GeometryServiceEndpoint(descriptor);
		ManagedReference reference = endpoint.getCache();

		// A null result means no instance is registered on this reference yet; registering the new
		// one lets later lookups through the same reference reuse it.
		GeometryService geometryService = (GeometryService)reference.getApplication();
		if (geometryService == null)
		{
			// Fully qualified because the imported MapServiceRest is the map package class, while
			// this is the geometry2 class of the same simple name.
			geometryService = new com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest(endpoint);
			reference.register(geometryService);
		}

		// Runs on every call, for new and reused instances alike; a failure is logged through
		// ErrorHandler2 and the instance is still returned.
		try
		{
			geometryService.start();
		}
		catch (Exception ex)
		{
			ErrorHandler2.handleThrowable(ex);
		}

		return geometryService;
	}

	@Override
	public RestrictionResultParser getRoutingService(NetworkService service)
	{
		RoutingServiceContext endpoint = new RoutingServiceContext(service);
		ManagedReference mr = endpoint.getCache();

		RestrictionResultParser api = (RestrictionResultParser)mr.getApplication();
		if (api == null)
		{
			api = new RestrictionResultParser(endpoint);
			mr.register(api);
		}

		try
		{
			api.start();
		}
		catch (Exception ex)
		{
			ErrorHandler2.handleThrowable(ex);
		}

		return api;
	}

	@Override
	public GpServiceRest getGeoprocessingService(GpServiceEndpoint endpoint)
	{
		GpServiceRestEndpoint gpEndpoint = new GpServiceRestEndpoint(endpoint);
		ManagedReference mr = gpEndpoint.getCache();

		GpServiceRest api = (GpServiceRest)mr.getApplication();
		if (api == null)
		{
			api = new GpServiceRest(gpEndpoint);

			// Applied only when the instance is first created, before registration, so a reused
			// instance keeps whatever status support it was given at creation.
			if (endpoint.getTokenType() == LoginType.NAMED_USER)
			{
				api.supportsStatus(TokenStatus.REQUIRED);
			}

			mr.register(api);
		}

		try
		{
			api.start();
		}
		catch (Exception ex)
		{
			ErrorHandler2.handleThrowable(ex);
		}

		return api;
	}

	@Override
	public TokenService getTokenService(TokenServer server)
	{
		TokenEndpoint endpoint = new TokenEndpoint(server);
		ManagedReference mr = endpoint.getCache();

		// Unlike the other getters, the token service is returned without calling start.
		TokenService service = (TokenService)mr.getApplication();
		if (service == null)
		{
			service = new TokenService(endpoint);
			mr.register(service);
		}

		return service;
	}

	/**
	 * The layer calls back into this provider via createMap, which chooses the getMapService
	 * overload for its own concrete type.
	 */
	public MapServiceRest resolveMapService(AbstractRestLayer rest)
	{
		return rest.createMap(this);
	}

	/**
	 * Same call-back scheme as resolveMapService, with the image service choosing its
	 * getImageService overload.
	 */
	public AgsServiceHandle resolveImageService(AbstractImageService agsService)
	{
		return agsService.accept(this);
	}

	/**
	 * Cuts the normalized URL at the first occurrence of the pattern; the pattern itself is kept if
	 * itemsIncluded is set. If the pattern is not found, the normalized URL is returned unchanged.
	 */
	public static String toRestUrl(String from, String pattern, boolean itemsIncluded)
	{
		Url url = UrlFactory.INSTANCE.parseUrl(from);

		String path = url.getNormalizedUrl();

		// indexOf finds the first occurrence, so a pattern appearing again later in the path has
		// no effect.
		int pos = path.indexOf(pattern);
		if (pos != -1)
		{
			if (itemsIncluded)
			{
				pos += pattern.length();
			}

			String rest = path.substring(0, pos);
			return rest;
		}
		else
		{
			// No match is not an error: a warning is logged and the whole normalized URL is
			// returned.
			ThrowableUtil.logWarning(Logs.GEOSERVER, "could not find expected pattern (" + pattern + ") in rest URL (" + path + "), continuing at risk of unexpected results or service failure", null);
			return path;
		}
	}

	private static MapServiceRest createMapService(AbstractRestLayer service)
	{
		MapServiceEndpoint endpoint = new MapServiceEndpoint(service);
		MapServiceRest mapService = null;

		// Lookup, type check and registration happen while holding LOCK, so two concurrent callers
		// of this method cannot both see an empty reference and each register their own instance.
		synchronized (LOCK)
		{
			ManagedReference mr = endpoint.getCache();
			GisService gisService = (GisService)mr.getApplication();

			// If the reference already holds a service of another type, the service's
			// configuration is disabled with INVALID_CONFIG and the call fails with an exception
			// instead of returning a map service.
			if (gisService != null && (gisService instanceof MapServiceRest == false))
			{
				String errorMessage = "Wrong type of the service configured? (" + gisService.getIdentifier() + ", " + gisService.getClass().getCanonicalName() + "). Expected a map service. Check your project's configuration.";
				service.getConfig().disable(errorMessage, null, LOG_ERROR_CODE.INVALID_CONFIG);
				throw ThrowableUtil.create(errorMessage);
			}
			else if (gisService == null)
			{
				mapService = new MapServiceRest(endpoint);
				mr.register(mapService);
			}
			else
			{
				mapService = (MapServiceRest)gisService;
			}
		}

		// start is called after LOCK has been released, so a slow start does not block other map
		// lookups.
		try
		{
			mapService.start();
		}
		catch (Exception ex)
		{
			ErrorHandler2.handleThrowable(ex);
		}

		return mapService;
	}

	private static ImageService createImageService(AbstractImageService agsService)
	{
		// Same get-or-register-then-start sequence as the other getters, but without taking LOCK.
		EndpointImageService endpoint = new EndpointImageService(agsService);
		ManagedReference mr = endpoint.getCache();

		ImageService service = (ImageService)mr.getApplication();
		if (service == null)
		{
			service = new ImageService(endpoint);
			mr.register(service);
		}

		try
		{
			service.start();
		}
		catch (Exception ex)
		{
			ErrorHandler2.handleThrowable(ex);
		}

		return service;
	}
}
