/*
 * Builds remote endpoint objects for clients from configured GIS services. For a service config,
 * it fetches the current definition from ServiceDefinitionRegistry, and collectEndpoints picks the
 * endpoint kind by the config's runtime type. The definition's credentials, if any, are then set
 * on every endpoint built. Esri-backed endpoints get a RemoteEndpointTokenRequirementChecker,
 * which asks AgsServiceRegistry whether a token is needed and answers false on failure. A WMTS
 * service whose cache description is not yet registered is polled through poll for up to five
 * seconds before the factory gives up.
 */
package com.tormerel.rest.api.clientjs.endpoint;

import com.tormerel.core.security.credentials.Authenticator2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GisServerConfig;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.GisServiceDefinition;
import com.tormerel.functions.geoserver.IGisService;
import com.tormerel.functions.geoserver.PrintServiceRef;
import com.tormerel.functions.geoserver.ServiceDefinitionRegistry;
import com.tormerel.functions.geoserver.ServiceEntry;
import com.tormerel.functions.geoserver.agsrest.AgsServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.feature.AgsFeatureServiceConfig;
import com.tormerel.functions.geoserver.agsrest.feature.AgsFeatureServiceDefinition;
import com.tormerel.functions.geoserver.agsrest.geometry.AgsGeometryServiceConfig;
import com.tormerel.functions.geoserver.agsrest.image.AbstractRestImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsImageServerConfig;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsImageServerTiledConfig;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsImageServiceDefinition;
import com.tormerel.functions.geoserver.agsrest.map.AgsGpServiceConfig;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServerConfig;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServerTiledConfig;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceDefinition;
import com.tormerel.functions.geoserver.agsrest.portal.item.PortalItemServiceEntry;
import com.tormerel.functions.geoserver.agsrest.print.AgsPrintService;
import com.tormerel.functions.geoserver.agsrest.print.AgsPrintServiceConfig;
import com.tormerel.functions.geoserver.agsrest.print.AgsPrintServiceRef;
import com.tormerel.functions.geoserver.agsrest.token.ITokenRequirementChecker;
import com.tormerel.functions.geoserver.agsrest.vectortile.AgsVectorTileServiceConfig;
import com.tormerel.functions.geoserver.agsrest.vectortile.AgsVectorTileServiceDefinition;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.common.IServiceItem;
import com.tormerel.functions.geoserver.geometry.GeometryServiceRef;
import com.tormerel.functions.geoserver.ogc.OgcCapabilitiesService;
import com.tormerel.functions.geoserver.osm.OsmServiceConfig;
import com.tormerel.functions.geoserver.wms.WmsLayerServiceConfig;
import com.tormerel.functions.geoserver.wms.WmsServiceConfig;
import com.tormerel.functions.geoserver.wmts.WmtsServiceConfig;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.rest.api.clientjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsFeature;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsGeometry;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsGp;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsImage;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsMap;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsPrint;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriAgsVectortile;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriPortalItem;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteMsBing;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteOgcWms;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteOgcWmts;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteOsm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.StreamSupport;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class ServiceEndpointRemoteFactory implements IServiceEndpointRemoteFactory {

    /**
     * Used only by awaitWmtsCacheDescription, to log waiting, success and failure of WMTS
     * registration.
     */
    private static final Logger logger = Logs.CONFIG;

    public ServiceEndpointRemoteFactory() {
    }

    @Override
    public <T extends IServiceItem> Collection<IServiceEndpointRemote> createEndpointsRemoteService(final ServiceEntry serviceEntry) {
        // The resulting list holds at most one endpoint, and it holds none unless the entry is a
        // PortalItemServiceEntry.
        return collectPortalEndpoints(serviceEntry);
    }

    @Override
    public <T extends IServiceItem> Collection<IServiceEndpointRemote> createEndpointsRemoteService(final GisServiceConfig<T> serviceConfig,
                                                                                        final ISpatialReference spatialReference) {
        // These unchecked casts require the config to also implement IGisService; any other config
        // fails here with a ClassCastException.
        final GisServiceDefinition<T> serviceDefinition = (GisServiceDefinition<T>) ServiceDefinitionRegistry.INSTANCE.getDefinition((IGisService) serviceConfig);
        final Collection<IServiceEndpointRemote> endpoints = collectEndpoints(serviceConfig, serviceDefinition, spatialReference);
        // Credentials are read from the definition's own config and set only after
        // collectEndpoints returns. Endpoints created after a WMTS wait get them as well. An empty
        // result makes this step a no-op.
        serviceDefinition.getServiceConfig().optCredentials().ifPresent(credentials -> {
            setCredentialsOnAllServiceEndpoints(credentials, endpoints);
        });

        return endpoints;
    }

    @Override
    public <T extends IServiceItem> IServiceEndpointRemote createEndpointRemoteServiceGeometry(final GeometryServiceRef<T> geometryServiceRef) {
        // The name is read through a cast to AgsGeometryServiceConfig, so a reference holding
        // another config type fails with a ClassCastException. Both URLs come from the same config
        // object.
        final String name = ((AgsGeometryServiceConfig) geometryServiceRef.getConfig()).getName();
        final GisServerConfig config = geometryServiceRef.getConfig();
        return ServiceEndpointRemoteEsriAgsGeometry.newInstance(name, config.getServerUrl(), config.getServerUrlWithMode(), null, geometryServiceRef);
    }

    @Override
    public <T extends IServiceItem> IServiceEndpointRemote createEndpointRemoteServicePrinting(final PrintServiceRef<T> printServiceConfig) {
        // Resolves the live print service once. Its config supplies the name and URLs, and its
        // default format, when set, becomes the content type string; otherwise null is passed.
        final AgsPrintService printService = AgsServiceRegistry.INSTANCE.getService((AgsPrintServiceRef) printServiceConfig);
        final AgsPrintServiceConfig printServiceConfig2 = printService.getConfig();
        final String prevDefaultFormat = printService.getDefaultFormat() != null
                ? printService.getDefaultFormat().toString()
                : null;
        // This supplier returns the service already resolved above. The suppliers in
        // collectEndpoints instead look the service up in AgsServiceRegistry on every token check.
        final ITokenRequirementChecker tokenRequirementChecker = new RemoteEndpointTokenRequirementChecker(()-> printService);
        return ServiceEndpointRemoteEsriAgsPrint.newInstance(printServiceConfig2.getName(), printServiceConfig2.getServerUrl(), printServiceConfig2.getServerUrlWithMode(),
                prevDefaultFormat, tokenRequirementChecker);
    }

    @Override
    public <R> R poll(final Supplier<R> data, final Predicate<R> matcher, final int maxDuration, final TimeUnit timeUnit, final int sleepBetweenDataFetch)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The first fetch happens before any sleep, so a value that already matches is returned at
        // once. Otherwise the loop sleeps sleepBetweenDataFetch milliseconds between fetches.
        final Callable<R> pollTask = () -> {
            R x = null;
            // x is assigned before the test, so matcher sees every fetched value, including null
            // if the supplier yields one.
            while (!matcher.test(x = data.get())) {
                // Thread.interrupted clears the flag and ends the loop once cancel(true)
                // interrupts the worker. A sleep that is in progress at that moment throws
                // InterruptedException instead.
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                Thread.sleep(sleepBetweenDataFetch);
            }
            return x;
        };

        // Each call submits the task to a newly created cached thread pool. Example: maxDuration 5
        // with TimeUnit.SECONDS and a 50 ms sleep allow about 5000 / 50 = 100 fetches before get
        // gives up, and fewer if each fetch takes time.
        final Future<R> task = Executors.newCachedThreadPool().submit(pollTask);
        try {
            // get throws TimeoutException once maxDuration passes. An exception thrown by data or
            // matcher inside the task reaches the caller wrapped in an ExecutionException.
            return task.get(maxDuration, timeUnit);
        } finally {
            task.cancel(true); // ensure task has no escape to prevent it from hanging indefinitely and consuming resources.
        }
    }

    /* Static Methods */

    protected static void setCredentialsOnAllServiceEndpoints(final Authenticator2 credentials, final Collection<IServiceEndpointRemote> endpoints) {
        // The same Authenticator2 reference is passed to each endpoint in iteration order.
        endpoints.forEach(endpoint -> endpoint.setCredentials(credentials));
    }

    /* Private Methods */

    private <T extends IServiceItem> Collection<IServiceEndpointRemote> collectEndpoints(final GisServiceConfig<T> serviceConfig,
                                                                              final GisServiceDefinition<T> serviceDefinition,
                                                                              final ISpatialReference spatialReference) {
        // A capacity of 1 fits the branches that add at most one endpoint. The feature branch adds
        // one endpoint per layer and lets the list grow.
        final List<IServiceEndpointRemote> endpoints = new ArrayList<>(1 /* initial capacity */);

        final String configUrl = serviceConfig.getServerUrl();
        // The plain URL comes from the passed config, while the URL with mode is read from the
        // definition's config.
        final String configUrlWithMode = serviceDefinition.getServiceConfig().getServerUrlWithMode();
        // Branches are tested top to bottom and the first matching instanceof wins. A config that
        // matches none returns an empty list.
        if (serviceConfig instanceof AgsMapServerConfig || serviceConfig instanceof AgsMapServerTiledConfig) {
            // Construction only stores the supplier. The registry lookup runs when isTokenRequired
            // is called, and any failure there turns into false, so creating the endpoint does not
            // contact the service.
            final ITokenRequirementChecker tokenRequirementChecker = new RemoteEndpointTokenRequirementChecker(()->AgsServiceRegistry.INSTANCE.getService((AgsMapServiceConfig) serviceConfig));
            final AgsMapServiceDefinition serviceMetadata = (AgsMapServiceDefinition) serviceDefinition;
            // A missing default format becomes a null content type instead of an error.
            final String defaultContentType = serviceMetadata.getDefaultFormat() != null ? serviceMetadata.getDefaultFormat().toString() : null;

            // In case of gp service, a gp endpoint is created instead of a map endpoint
            if (serviceConfig instanceof AgsGpServiceConfig) {
                // The GP check is reached only inside the map branch, so a GP config gets an
                // endpoint only if it is also a map server or tiled map server config. The GP
                // endpoint does not depend on a cache description.
                CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteEsriAgsGp.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode, defaultContentType, tokenRequirementChecker));
            } else if (serviceDefinition.getCacheDescription().isAvailable()) {
                // A non-GP map service without an available cache description produces no
                // endpoint.
                CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteEsriAgsMap.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode, defaultContentType, serviceMetadata, tokenRequirementChecker));
            }

        } else if (serviceConfig instanceof AgsFeatureServiceConfig) {
            final ITokenRequirementChecker tokenRequirementChecker = new RemoteEndpointTokenRequirementChecker(()->AgsServiceRegistry.INSTANCE.getService((AgsFeatureServiceConfig) serviceConfig));
            final AgsFeatureServiceDefinition serviceMetadata = (AgsFeatureServiceDefinition) serviceDefinition;
            final String defaultContentType = serviceMetadata.getDefaultFormat() != null ? serviceMetadata.getDefaultFormat().toString() : null;

            // Walks the definition's layer iterator sequentially and in order, creating one
            // feature endpoint per layer. Example: three layers give three endpoints that share
            // the URLs, content type and token checker and differ in layer identifier and scale
            // range.
            StreamSupport.stream(Spliterators.spliteratorUnknownSize(serviceMetadata.layerIterator(), Spliterator.ORDERED), false)
                    .forEach(
                            featureLayerConfig -> endpoints.add(ServiceEndpointRemoteEsriAgsFeature.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode,
                                    featureLayerConfig.getIdentifier(), featureLayerConfig.getScaleRange(), defaultContentType, tokenRequirementChecker)));

        } else if (serviceConfig instanceof AgsVectorTileServiceConfig) {
            final ITokenRequirementChecker tokenRequirementChecker = new RemoteEndpointTokenRequirementChecker(()->AgsServiceRegistry.INSTANCE.getService((AgsVectorTileServiceConfig) serviceConfig));
            final AgsVectorTileServiceDefinition serviceMetadata = (AgsVectorTileServiceDefinition) serviceDefinition;
            final String defaultContentType = serviceMetadata.getDefaultFormat() != null ? serviceMetadata.getDefaultFormat().toString() : null;

            // A vector tile service gets one endpoint with no cache description check; a null
            // result from newInstance is dropped by addIgnoreNull.
            CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteEsriAgsVectortile.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode,
                    defaultContentType, tokenRequirementChecker));

        } else if (serviceConfig instanceof AgsImageServerConfig
                || serviceConfig instanceof AgsImageServerTiledConfig) {
            // The config is cast to AbstractRestImageService for the registry lookup, which also
            // runs only when the token requirement is checked.
            final ITokenRequirementChecker tokenRequirementChecker = new RemoteEndpointTokenRequirementChecker(()->AgsServiceRegistry.INSTANCE.getService((AbstractRestImageService<?>) serviceConfig));
            final AgsImageServiceDefinition serviceMetadata = (AgsImageServiceDefinition) serviceDefinition;
            final String defaultContentType = serviceMetadata.getDefaultFormat() != null ? serviceMetadata.getDefaultFormat().toString() : null;

            // As with map services, an image service is exposed only when its cache description is
            // available.
            if (serviceDefinition.getCacheDescription().isAvailable()) {
                CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteEsriAgsImage.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode,
                        defaultContentType, serviceMetadata, tokenRequirementChecker));
            }

        } else if (serviceConfig instanceof OsmServiceConfig) {
            // OSM and Bing endpoints receive the whole definition and get neither a token checker
            // nor a content type.
            CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteOsm.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode, serviceDefinition));

        } else if (serviceConfig instanceof BingServiceConfig) {
            CollectionUtils.addIgnoreNull(endpoints,
                    ServiceEndpointRemoteMsBing.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode, serviceDefinition));

        } else if (serviceConfig instanceof WmsServiceConfig ||
                serviceConfig instanceof WmsLayerServiceConfig) {
            // The definition is treated as an OgcCapabilitiesService to read its default format.
            // WMS service configs and WMS layer configs both produce one WMS endpoint.
            final OgcCapabilitiesService wmsServiceMetadata = (OgcCapabilitiesService) serviceDefinition;
            final String defaultContentType = wmsServiceMetadata.getDefaultFormat() != null ? wmsServiceMetadata.getDefaultFormat().toString() : null;
            CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteOgcWms.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode, defaultContentType));

        } else if (serviceConfig instanceof WmtsServiceConfig) {
            GisServiceDefinition<T> finalServiceDefinition = serviceDefinition;
            if (!serviceDefinition.getCacheDescription().isAvailable()) {
                // wmts config cache entry not yet available since the ogc negotiator running in background needs some time to complete : wait a little
                finalServiceDefinition = awaitWmtsCacheDescription(serviceConfig, serviceDefinition, 5, TimeUnit.SECONDS);
            }
            // If the wait fails, awaitWmtsCacheDescription returns the original definition. This
            // check then still sees no cache description, and no WMTS endpoint is added.
            if (finalServiceDefinition.getCacheDescription().isAvailable()) {
                // This is the only branch that uses spatialReference.
                CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteOgcWmts.newInstance(serviceConfig.getIdentifier(), configUrl, configUrlWithMode, finalServiceDefinition, spatialReference));
            }
        }
        return endpoints;
    }

    private <T extends IServiceItem> Collection<IServiceEndpointRemote> collectPortalEndpoints(final ServiceEntry serviceEntry){
        final List<IServiceEndpointRemote> endpoints = new ArrayList<>(1 /* initial capacity */);

        final String serviceUrl = serviceEntry.getServiceUrl();
        final String serviceToken = serviceEntry.getServiceToken();

        if (serviceEntry instanceof PortalItemServiceEntry) {
            // Only a PortalItemServiceEntry yields an endpoint, built from the entry's identifier,
            // service URL and token. Other entry types leave the list empty.
            CollectionUtils.addIgnoreNull(endpoints, ServiceEndpointRemoteEsriPortalItem.newInstance(serviceEntry.getIdentifier(), serviceUrl, serviceToken));
        }

        return endpoints;
    }

    private   <T extends IServiceItem> GisServiceDefinition<T> awaitWmtsCacheDescription(final GisServiceConfig<T> serviceConfig,
                                                                                           final GisServiceDefinition<T> serviceDefinition,
                                                                                           final int maxPollSecondsDuration,
                                                                                           final TimeUnit maxPollDurationTimeUnit) {
        logger.debug(String.format("WMTS service endpoint registration :: no cache description available: %s :: waiting for OGC negotiator...", serviceDefinition.getServiceConfig().getIdentifier()));

        try {
            // Re-fetches the definition from the registry every 50 ms until it is non-null and has
            // an available cache description, or until the given duration runs out.
            final GisServiceDefinition<T> resultServiceDefinition =
                    poll(
                            () -> (GisServiceDefinition<T>) ServiceDefinitionRegistry.INSTANCE.getDefinition((IGisService) serviceConfig),
                            serviceDefinitionCandidate -> serviceDefinitionCandidate != null && serviceDefinitionCandidate.getCacheDescription().isAvailable(),
                            maxPollSecondsDuration,
                            maxPollDurationTimeUnit,
                            50);

            logger.debug(String.format("WMTS service endpoint registration :: cache description available: %s", serviceDefinition.getServiceConfig().getIdentifier()));
            // On success, the freshly fetched definition is returned instead of the one passed in.
            return resultServiceDefinition;

        } catch (final TimeoutException te) {
            // A timeout is logged at trace level only, while interruption or an error inside the
            // poll is logged at warn.
            logger.trace(String.format("FAILED :: WMTS service endpoint registration for %s :: timeout.", serviceDefinition.getServiceConfig().getIdentifier()), te);
        } catch (final InterruptedException | ExecutionException ex) {
            logger.warn(String.format("FAILED :: WMTS service endpoint registration for %s.", serviceDefinition.getServiceConfig().getIdentifier()), ex);
        }

        // Reached only after a failure. The caller gets back the original definition, whose cache
        // description was unavailable.
        return serviceDefinition;
    }

}
