/*
 * Turns a layer source into the matching remote endpoint and attaches its credentials.
 * createMapServiceEndpointRemote first resolves the layer through the shared ServiceResolver.
 * createRemoteEndpoint then picks the endpoint class by the source's runtime type, and only after
 * that are user and password read from the layer's resource. For a WMTS source whose cache
 * description is not yet available, the factory polls the resolver on another thread for a bounded
 * time before giving up. Geometry endpoints skip the resolver and are built straight from their
 * service definition.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.geometry.GeometryOperationsService;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayerSource;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayer;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapLayerSource;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapLayer;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.wms.WmsLayerSource;
import com.tormerel.functions.geoserver.wmts.WmtsLayerSource;

import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.log4j.Logger;

public class ServiceEndpointRemoteFactory
{
    private static final Logger logger = Logs.CONFIG;

    /**
     * No instances; every entry point is static.
     */
    private ServiceEndpointRemoteFactory()
    {}

    public static <T extends ServiceMarker> IServiceEndpointRemote createMapServiceEndpointRemote(LayerSource<T> layerSource, ISpatialReference spatialReference)
    {
        // The resolved layer's resource supplies the service name, the type and the credentials
        // used below.
        SpatialLayer<T> layer = ServiceResolver.INSTANCE.getAvailableService(layerSource);
        IServiceEndpointRemote serviceEndpoint = createRemoteEndpoint(layerSource, layer, spatialReference);

        // A null endpoint means no branch matched the source type, or the WMTS cache description
        // never became available. Credentials are set only on a built endpoint; otherwise null
        // goes back to the caller.
        if (serviceEndpoint != null)
        /** --- service authentication ------------------------------ **/
        {
            // Missing parameters become empty Optionals, so the endpoint reports no credentials
            // rather than null.
            Optional<String> username = Optional.ofNullable(layer.getResource().getParameter(EndpointParam.USER));
            Optional<String> password = Optional.ofNullable(layer.getResource().getParameter(EndpointParam.PASSWORD));

            serviceEndpoint.setUsername(username);
            serviceEndpoint.setPassword(password);
        }

        return serviceEndpoint;
    }

    public static <T extends ServiceMarker> ServiceEndpointRemoteEsriGeometryService createGeometryServiceEndpointRemote(GeometryOperationsService<T> serviceDefinition)
    {
        GeoServerResource resource = serviceDefinition.getResource();
        // The host passed here is the SERVICE_URL parameter, not a layer source's host.
        return ServiceEndpointRemoteEsriGeometryService.newInstance(resource.getParameter(EndpointParam.SERVICE_URL), resource.getParameter(EndpointParam.SERVICE));
    }

    private static <T extends ServiceMarker> IServiceEndpointRemote createRemoteEndpoint(LayerSource<T> layerSource, SpatialLayer<T> layer, ISpatialReference spatialReference)
    {
        // Stays null unless one of the branches below assigns it.
        AServiceEndpointRemote serviceEndpoint = null;
        String serviceHost = layerSource.getServiceHost();
        String serviceName = layer.getResource().getParameter(EndpointParam.SERVICE);

        // Branches are tested in order, and the first matching source type wins. Each Esri branch
        // casts the layer to the layer class of its source, so a layer of another class throws
        // ClassCastException.
        if (layerSource instanceof AgsMapLayerSource)
        {
            serviceEndpoint = ServiceEndpointRemoteEsriAgs.newInstance(serviceHost, serviceName, layer.getResource().getParameter(EndpointParam.SERVICE_TYPE), ((AgsMapLayer) layer).isEsriResourceEndpointCandidate());
        }

        else if (layerSource instanceof AgsLayerSource)
        {
            serviceEndpoint = ServiceEndpointRemoteEsriAgs.newInstance(serviceHost, serviceName, layer.getResource().getParameter(EndpointParam.SERVICE_TYPE), ((AgsLayer) layer).isEsriResourceEndpointCandidate());
        }

        else if (layerSource instanceof OsmService)
        {
            serviceEndpoint = ServiceEndpointRemoteOsm.newInstance(serviceHost, serviceName, layer);
        }

        else if (layerSource instanceof BingMapService)
        {
            serviceEndpoint = ServiceEndpointRemoteMsBing.newInstance(serviceHost, serviceName, layer);
        }

        else if (layerSource instanceof WmsLayerSource)
        {
            serviceEndpoint = ServiceEndpointRemoteOgcWms.newInstance(serviceHost, serviceName);
        }

        else if (layerSource instanceof WmtsLayerSource)
        {
            // A layer whose cache description is already available is used at once; otherwise the
            // resolver is polled for up to 5 seconds. The second check is needed because the wait
            // returns the original, still unavailable layer on timeout or failure, and then no
            // WMTS endpoint is created.
            SpatialLayer<T> layerResolved = (layer.getCacheDescriptionState().isAvailable() == true) ? layer : waitForCacheDescription(layerSource, layer, 5, TimeUnit.SECONDS);
            if (layerResolved.getCacheDescriptionState().isAvailable() == true)
            {
                serviceEndpoint = ServiceEndpointRemoteOgcWmts.newInstance(serviceHost, serviceName, layerResolved, spatialReference);
            }
        }

        return serviceEndpoint;
    }

    /**
     * Polls every 50 ms, so with the 5 second limit the resolver is asked about a hundred times at
     * most. The predicate accepts only a non-null layer whose description is available. Failures
     * are logged and swallowed: a timeout at trace level, and an interruption or a resolver
     * exception at warn level. In those cases the input layer is returned unchanged.
     */
    private static <T extends ServiceMarker> SpatialLayer<T> waitForCacheDescription(LayerSource<T> layerSource, SpatialLayer<T> layer, int timeout, TimeUnit timeUnit)
    {
        logger.debug(String.format("WMTS service endpoint registration :: no cache description available: %s :: waiting for OGC negotiator...", layer.getResource().getIdentifier()));
        try
        {
            SpatialLayer<T> layerResolved = (SpatialLayer<T>) poll(() -> ServiceResolver.INSTANCE.getAvailableService(layerSource), (cached) -> cached != null && cached.getCacheDescriptionState().isAvailable(), timeout, timeUnit, 50);
            logger.debug(String.format("WMTS service endpoint registration :: cache description available: %s", layer.getResource().getIdentifier()));
            return layerResolved;
        }
        catch (TimeoutException timeoutCatched)
        {
            logger.trace(String.format("FAILED :: WMTS service endpoint registration for %s :: timeout.", layer.getResource().getIdentifier()), timeoutCatched);
        }
        catch (InterruptedException | ExecutionException eieCatched)
        {
            logger.warn(String.format("FAILED :: WMTS service endpoint registration for %s.", layer.getResource().getIdentifier()), eieCatched);
        }

        return layer;
    }

    /**
     * Runs the supplier in a loop on a pooled thread and returns the first value the predicate
     * accepts. The value is tested before the interrupt check, so an accepted value is still
     * returned after an interrupt. future.get blocks the caller for at most the given duration,
     * then throws TimeoutException. An exception from the supplier or the predicate ends the loop
     * and surfaces as ExecutionException.
     */
    protected static <R> R poll(Supplier<R> supplier, Predicate<R> predicate, int duration, TimeUnit timeUnit, int sleepingInMS)
            throws InterruptedException, ExecutionException, TimeoutException
    {
        Callable<R> routine = () ->
        {
            while (true)
            {
                R value = supplier.get();
                if (predicate.test(value)) return value;
                if (Thread.interrupted()) throw new InterruptedException();
                Thread.sleep(sleepingInMS);
            }
        };

        Future<R> future = Executors.newCachedThreadPool().submit(routine);
        try
        {
            return future.get(duration, timeUnit);
        }
        finally
        {
            // Cancelling with interruption stops the loop after a timeout or failure, either
            // through the interrupt check or because sleep throws InterruptedException. After a
            // normal return the call has no effect.
            future.cancel(true);
        }
    }

}
