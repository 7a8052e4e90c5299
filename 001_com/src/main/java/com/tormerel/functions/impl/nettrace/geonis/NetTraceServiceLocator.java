/*
 * Finds or lazily creates the net trace service for a REST service definition, keyed by a
 * GeonisServiceReference whose cache handle is named "geonis|" followed by the service's
 * identifier. findNetTraceService reads the project's REST net trace config, turns it into a
 * RestNetTraceService through RestNetTraceServiceFactory, passes that to findOrCreate and then
 * checks that the result is a NetTraceService. findOrCreate returns the application already
 * registered under the cache handle; if there is none, it builds a NetTraceService, starts it when
 * needed and registers it so later lookups reuse it.
 */
package com.tormerel.functions.impl.nettrace.geonis;

import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.nettrace.NetTraceService;

import java.util.Optional;

/**
 * Net trace service lookup.
 */
public class NetTraceServiceLocator {

    private NetTraceServiceLocator() {
        // static class
    }

    public static Optional<NetTraceSource> findOrCreate(ServiceDefinition<?> serviceInfo) {
        // Any definition that is not an AbstractRestService is rejected before a reference or
        // cache handle is built.
        if (!(serviceInfo instanceof AbstractRestService)) {
            throw new IllegalArgumentException("Wrong type of service configuration. Expected 'AGisServiceConfigRest'");
        }

        // For a RestNetTraceService the identifier is its normalized URL, so the cache handle is
        // "geonis|" followed by that URL, and definitions with the same URL share one service.
        final GeonisServiceReference ref = new GeonisServiceReference((AbstractRestService) serviceInfo);
        final ManagedReference<GisService<LocalServiceType>> cacheRef = ref.getCache();
        NetTraceSource service = (NetTraceSource) cacheRef.getApplication();

        if (service == null) {
            service = createService(serviceInfo, ref);
            cacheRef.register(service);
        }

        return Optional.of(service);
    }

    private static NetTraceSource createService(ServiceDefinition<?> serviceInfo, GeonisServiceReference ref) {
        final NetTraceSource service = new NetTraceService(ref);
        // Adds the definition's configuration to the new service's settings before the service is
        // started or registered.
        service.getServiceSettings().addReference(serviceInfo.getServiceInfo());

        // The service is started only when its request builder reports that it is not yet
        // available.
        if (!service.getRequestBuilder().isAvailable()) {
            service.start();
        }

        return service;
    }

    public static Optional<NetTraceService> findNetTraceService(ProjectSession project) {
        REST_GEONIS_NETTRACE_SERVICE_Config netTraceService = findConfig(project);
        if (netTraceService == null) {
            return Optional.empty();
        }

        ServiceDefinition<?> reference = RestNetTraceServiceFactory.create(netTraceService);
        Optional<NetTraceSource> service = NetTraceServiceLocator.findOrCreate(reference);
        if (service.isEmpty()) {
            return Optional.empty();
        }

        return requireNetTraceService(service);
    }

    private static Optional<NetTraceService> requireNetTraceService(Optional<NetTraceSource> service) {
        // The cached object only has to be a NetTraceSource, so a different implementation
        // registered under the same handle ends here with a warning and an empty result.
        if (!(service.get() instanceof NetTraceService)) {
            Logs.FUNCTIONS_NETTRACE.warn("Configured REST service for GEONIS net trace functionality is not valid net trace service!");
            return Optional.empty();
        }
        return Optional.of((NetTraceService) service.get());
    }

    private static REST_GEONIS_NETTRACE_SERVICE_Config findConfig(ProjectSession project) {
        // Returns null when the project has no GEONIS net trace configuration, which
        // findNetTraceService turns into an empty result.
        return project.getProject().getConfig(REST_GEONIS_NETTRACE_SERVICE_Config.class);
    }

}
