/*
 * Turns a WfsServiceBase into a capabilities service. The base is wrapped in a ServiceInitRequest
 * whose initializer is the injected session provider's initialize method. negotiateVersion reads
 * the request's service, and if that is null or throws an UncheckedException, a WFSFeatureLayer
 * built from the request and the exception takes its place and is stored in the request's result
 * holder. Deferred requests are read back from the result holder before the result is returned or
 * a failure is thrown.
 */
package com.tormerel.functions.geoserver.wfs;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ServiceSingleton;
import com.tormerel.functions.geoserver.types.GisServerTypes.Ogc.Wfs;
import com.tormerel.functions.geoserver.ogc.session.OgcSessionProvider;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.geoserver.wfs.feature.WFSFeatureLayer;

@Singleton
@ServiceSingleton
public class WfsInitializingServiceFactory implements WfsServiceFactory {

    @Inject
    private OgcSessionProvider sessionProvider;

    @Override
    public WfsCapabilitiesService<WFSConfigElement> createService(final WfsServiceBase service) {
        ServiceInitRequest<Wfs> request = new ServiceInitRequest<>(service);
        request.setInitializer(this.sessionProvider::initialize);
        
        WfsCapabilitiesService<WFSConfigElement> capabilitiesService;
        synchronized (request) {
            capabilitiesService = negotiateVersion(request);
        }
        // A deferred request takes its service from the result holder. A stored initialization
        // error is thrown only to be caught and logged, so that service is still returned, and if
        // get() itself fails the earlier result is kept.
        if (request.isDeferred()) {
            try {
                capabilitiesService = (WfsCapabilitiesService<WFSConfigElement>) request.getResultHolder().get();
                if ((capabilitiesService != null) && (capabilitiesService.getInitializationError() != null)) {
                    throw capabilitiesService.getInitializationError();
                }
            } catch (Exception e) {
                ThrowableUtil.wrap(e).log();
            }            
        }
        // Can be null only when a deferred result holder held null, because negotiateVersion
        // returns either a service or a new fallback.
        if (capabilitiesService == null) {
            throw ThrowableUtil.create(String.format("unable to initialize WFS service '%s'", service.getIdentifier()));
        }
        return capabilitiesService;
    }
    
    private static WfsCapabilitiesService<WFSConfigElement> negotiateVersion(final ServiceInitRequest<Wfs> request) {
        UncheckedException exception = null;
        try {
            if (request.getService() != null) {
                return (WfsCapabilitiesService<WFSConfigElement>) request.getService();
            }
        } catch (UncheckedException e) {
            ThrowableUtil.wrapWithMessage("FAILED :: to negotiate a version for " + request.toString(), e).log();
            exception = e;
        }
        
        // Reached both when the service is null and when reading it failed, with exception left
        // null in the first case.
        return fallbackService(request, exception);
    }

    private static WfsCapabilitiesService<WFSConfigElement> fallbackService(final ServiceInitRequest<Wfs> request, final UncheckedException exception) {
        final WFSFeatureLayer fallback = new WFSFeatureLayer(request, exception);
        request.getResultHolder().set(fallback);
        return fallback;
    }
    
}
