package com.tormerel.functions.impl.nettrace.geonis;

import com.tormerel.comm.endpoint.geonis.EndpointGeonis;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

/**
 * The GEONIS reference. This is a wrapper for a service.
 */
public class GeonisServiceReference implements ServiceSettings<LocalServiceType> {
    /**
     * Declared but not named serialVersionUID, so serialization does not pick it up.
     */
    private static final long SERIAL_VERSION = -160160299909105766L;

    /**
     * Transient: not serialized, so it is null after deserialization and getSetting or
     * getServiceName would fail.
     */
    private final transient AbstractRestService serviceRef;
    private final ManagedReference<GisService<LocalServiceType>> cache;

    /**
     * Creates a new GEONIS service reference.
     *
     * @param service The service.
     */
    public GeonisServiceReference(AbstractRestService service) {
        serviceRef = service;
        // The key must be built after serviceRef is assigned, because buildIdentifier reads it
        // through getServiceName.
        cache = castCache(ServiceHelper.wrap(buildIdentifier()));
    }

    /**
     * Returns the application cache reference.
     *
     * @return The reference.
     */
    public ManagedReference<GisService<LocalServiceType>> getCache() {
        return cache;
    }

    /**
     * ServiceHelper.wrap returns a reference without this generic type; the cast is unchecked, so
     * a wrong element type only surfaces when the cached value is read.
     */
    private static ManagedReference<GisService<LocalServiceType>> castCache(Object obj) {
        @SuppressWarnings("unchecked")
        ManagedReference<GisService<LocalServiceType>> result = (ManagedReference<GisService<LocalServiceType>>) obj;
        return result;
    }

    @Override
    public String getSetting(ServiceSetting key) {
        // Only SERVICE_URL is answered; every other key yields null.
        if (key == ServiceSetting.SERVICE_URL) {
            return serviceRef.getUrl();
        }
        return null;
    }

    /**
     * Returns the name of the wrapped service.
     *
     * @return The service name.
     */
    public String getServiceName() {
        return serviceRef.getIdentifier();
    }

    /**
     * Creates a new endpoint for this service.
     *
     * @return The endpoint, never <code>null</code>.
     */
    public EndpointGeonis createEndpoint() {
        return new EndpointGeonis(getSetting(ServiceSetting.SERVICE_URL));
    }

    @Override
    public String getIdentifier() {
        return toString();
    }

    @Override
    public String toString() {
        return buildIdentifier();
    }

    private String buildIdentifier() {
        // For example, a service identified by the URL "h" gives the key "geonis|h".
        return "geonis" + "|" + getServiceName();
    }

    @Override
    public ApplicationHandle getReference() {
        return getCache();
    }

}
