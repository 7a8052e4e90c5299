/*
 * Turns a WfsServiceBase into a capabilities service through a ServiceNegotiationRequest whose
 * initializer is the session provider's negotiate method. If reading the request's service gives
 * null or throws an UncheckedException, a WFSFeatureLayer holding the request and the exception
 * stands in and is stored with setResult. Deferred requests are read again through getService
 * before the result is returned. The only failure raised is a null result.
 */
package com.tormerel.functions.geoserver.wfs;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ServiceConfigMarker;
import com.tormerel.core.util.annotation.ServiceMarker;
import com.tormerel.functions.geoserver.types.GisServerTypes.Ogc.Wfs;
import com.tormerel.functions.geoserver.ogc.session.OgcSessionProvider;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.ServiceNegotiationRequest;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.geoserver.wfs.feature.WFSFeatureLayer;

@ServiceMarker
@ServiceConfigMarker
@Singleton
public class WfsNegotiatingServiceFactory implements WfsServiceFactory {

    @Inject
    private OgcSessionProvider sessionProvider;

    @Override
    public WfsCapabilitiesService<WFSConfigElement> createService(final WfsServiceBase service) {
        ServiceNegotiationRequest<Wfs> request = new ServiceNegotiationRequest<>(service);
        request.setInitializer(this.sessionProvider::negotiate);
        
        WfsCapabilitiesService<WFSConfigElement> capabilitiesService;
        synchronized (request) {
            capabilitiesService = negotiateVersion(request);
        }
        // Unlike the initializing factory, a deferred request is re-read through getService rather
        // than a result holder. Initialization errors are logged and the service is still
        // returned.
        if (request.isDeferred()) {
            try {
                capabilitiesService = (WfsCapabilitiesService<WFSConfigElement>) request.getService();
                if ((capabilitiesService != null) && (capabilitiesService.getInitializationError() != null)) {
                    throw capabilitiesService.getInitializationError();
                }
            } catch (Exception e) {
                ThrowableUtil.wrap(e).log();
            }            
        }
        // Null only if the deferred re-read returned null, because negotiateVersion always yields
        // a service or a fallback.
        if (capabilitiesService == null) {
            throw ThrowableUtil.create(String.format("unable to initialize/negotiate WFS service '%s'", service.getIdentifier()));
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
        
        // Takes over when no service was produced or reading it failed. The caught exception, or
        // null, is handed to the fallback layer.
        return fallbackService(request, exception);
    }

    private static WFSFeatureLayer fallbackService(final ServiceInitRequest<Wfs> request, final UncheckedException exception) {
        final WFSFeatureLayer fallback = new WFSFeatureLayer(request, exception);
        // Records the fallback on the request so a later deferred read of the request sees it.
        request.setResult(fallback);
        return fallback;
    }
    
}
