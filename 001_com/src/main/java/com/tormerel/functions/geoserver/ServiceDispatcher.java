/*
 * Serves as the single service factory. The REST map, feature, image, geometry, routing,
 * geoprocessing and token services are forwarded to DefaultServiceProvider.INSTANCE, while the
 * remaining service kinds come from static creators of their own classes. resolveService has a
 * definition build its service through this factory, sets an unavailable-service user message
 * where it applies, and then attaches the definition's service info. getService builds on
 * resolveService and, for a required service, stops it and checks it again before failing.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.response.GeometryService;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsServiceHandle;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.UserImageService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.OAuthLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.token.TokenService;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.bing.BingServiceRegistry;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResource;
import com.tormerel.functions.geoserver.geolocator.GeolocatorService;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.osm.OsmUtil;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsServiceBase;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;

/**
 * A {@code ServiceDispatcher} is an implementation of the {@link ServiceFactory} java interface.
 * It also resolves service definitions to their services.
 */
public enum ServiceDispatcher implements ServiceFactory {

	/**
	 * Enum singleton with no fields, so every caller shares this one stateless dispatcher.
	 */
	INSTANCE;

	/**
	 * Each REST overload only forwards to the default provider, which does the actual creation.
	 */
	@Override
	public MapServiceRest getMapService(final ConfiguredRestService configuredUrl) {
		return DefaultServiceProvider.INSTANCE.getMapService(configuredUrl);
	}

	@Override
	public RestFeatureService getFeatureService(final FeatureServiceDescriptor definition) {
		return DefaultServiceProvider.INSTANCE.getFeatureService(definition);
	}

	@Override
	public MapServiceRest getMapService(final UserRestService userConfigured) {
		return DefaultServiceProvider.INSTANCE.getMapService(userConfigured);
	}

	@Override
	public AgsServiceHandle getImageService(final ConfigImageService serviceDescription) {
		return DefaultServiceProvider.INSTANCE.getImageService(serviceDescription);
	}

	@Override
	public AgsServiceHandle getImageService(final UserImageService userConfigured) {
		return DefaultServiceProvider.INSTANCE.getImageService(userConfigured);
	}

	@Override
	public GeometryService getGeometryService(final GeometryServiceRest serviceDescription) {
		return DefaultServiceProvider.INSTANCE.getGeometryService(serviceDescription);
	}

	@Override
	public RestrictionResultParser getRoutingService(final NetworkService serviceDescription) {
		return DefaultServiceProvider.INSTANCE.getRoutingService(serviceDescription);
	}

	@Override
	public GpServiceRest getGeoprocessingService(final GpServiceEndpoint serviceDescription) {
		return DefaultServiceProvider.INSTANCE.getGeoprocessingService(serviceDescription);
	}

	@Override
	public TokenService getTokenService(final TokenServer server) {
		return DefaultServiceProvider.INSTANCE.getTokenService(server);
	}

	/**
	 * From here on the services are built by static helpers of their own types instead of the
	 * default provider.
	 */
	@Override
	public BingMapService createBingLayer(final BingServiceConfig config) {
		return BingServiceRegistry.getServiceFor(config);
	}

	/**
	 * The overload is chosen by argument type: an OSM map service yields an availability map
	 * service through OsmUtil.
	 */
	@Override
	public OsmAvailabilityMapService getGeoprocessingService(final OsmMapService osmService) {
		return OsmUtil.create(osmService);
	}

	@Override
	public WmsService<?, ?> getGeometryService(final WmsMapServiceBase wmsBase) {
		return WmsService.create(wmsBase);
	}

	@Override
	public WmtsCapabilitiesMapService getGeometryService(final WmtsMapService wmtsBase) {
		return WmtsCapabilitiesMapService.create(wmtsBase);
	}

	@Override
	public WfsCapabilities<?> createWfsLayer(final WfsServiceBase wfsBase) {
		return WfsCapabilities.create(wfsBase);
	}

	@Override
	public GeolocatorResource createLayerFromDescriptor(final GeolocatorService geoserver) {
		return GeolocatorResource.getInstance(geoserver);
	}

	/**
	 * With required set to false, an unavailable service is returned as it is, without a stop or
	 * an exception.
	 */
	public <T extends ServiceType> GeoService<T> getService(final ServiceSource<T> source) {
		return getService(source, false);
	}

	/**
	 * Resolves the service of the given source. If the service is required
	 * (by the caller) but not available, one reconnect is tried before an
	 * exception is thrown.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ServiceType> GeoService<T> getService(final ServiceSource<T> source, final boolean required) {
		// Both casts are checked at run time: a source that is not a ServiceDefinition, or a
		// resolved service that is not a GeoService, ends in a ClassCastException.
		final GeoService<T> service = (GeoService<T>) resolveService((ServiceDefinition<T>) source);
		if (required && ! service.getRequestBuilder().isAvailable()) {
			// The service is stopped and its status is read a second time; the exception is thrown
			// only if it is still unavailable.
			service.stop();
			if ( ! service.getRequestBuilder().isAvailable()) {
				// Without a capability the identifier is empty, so both the message and the user
				// message name no service.
				final String identifier = service.getCapability() != null ? service.getCapability().getIdentifier() : "";
				final UncheckedException e = ThrowableUtil.create("service is not available (" + service.getRequestBuilder()
						+ "), but is required to be: " + identifier, service.getError());
				// The missing-map-service user message is set only when the new exception carries
				// the default code and the service holds an error object to receive it.
				if (e.isCode(CLIENT_ERROR_CODE.DEFAULT) && service.getError() != null) {
					service.getError().setUserMessage(CLIENT_ERROR_CODE.MISSING_MAP_SERVICE, identifier);
				}
				throw e;
			}
		}
		return service;
	}

	public <T extends ServiceType> GisService<T> resolveService(final ServiceDefinition<T> definition) {
		// The definition creates its own service, with this dispatcher passed in as the factory it
		// can call.
		final GisService<T> service = definition.createService(this);
		// Status is checked before the definition's config is registered with the new service.
		markUnavailable(service);
		// This runs on every resolve, so each call adds the definition's service info as a
		// reference again.
		applyProperties(definition, service);
		return service;
	}

	private static <T extends ServiceType> void applyProperties(final ServiceDefinition<T> definition, final GisService<T> service) {
		service.getServiceSettings().addReference(definition.getServiceInfo());
	}

	/** Sets the user message of a dead service unless a login is pending for it. */
	private static <T extends ServiceType> void markUnavailable(final GisService<T> service) {
		// All of these must hold: the status is NOT_ALIVE, there is an error object to carry the
		// message, and there is a capability that supplies the identifier. A pending login
		// suppresses the message.
		if (service.getRequestBuilder() == ServiceStatus.NOT_ALIVE && service.getError() != null && service.getCapability() != null
				&& ! isLoginPending(service)) {
			service.getError().setUserMessage(CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE, service.getCapability().getIdentifier());
		}
	}

	/**
	 * For example, a token connection with another login type returns false while only a
	 * named-user login is pending, but true while an OAuth login is pending. A service that is not
	 * a token connection returns false.
	 */
	private static boolean isLoginPending(final GisService<?> service) {
		// By operator precedence, a pending OAuth login counts for every token connection, while a
		// pending named-user login counts only when the service logs in with named-user tokens.
		if (service instanceof TokenServiceConnection
				&& (((TokenServiceConnection) service).getService().getTokenType() == LoginType.NAMED_USER
				&& NamedUserLoginToken.getInstance().isPending()
				|| OAuthLoginToken.getInstance().isPending())) {
			return true;
		}
		return false;
	}

}
