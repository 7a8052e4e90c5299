/*
 * Exposes a Bing service as a GeoServer resource. The constructor resolves the service's cache
 * reference once through ServiceCaches and keeps it with its generic type, and the endpoint path,
 * string form and identifier are all derived from the service's name.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.reference.Reference;
import com.tormerel.core.reference.ReferenceImpl;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceCaches;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;

/**
 * Describes a Bing service as a GeoServer resource.
 */
public class BingServiceDescriptor implements GeoServerResource<ServiceKinds.AlphaKind> {
    private static final long        serialVersionUID = 833704792871398788L;

    private final BingServiceBase<?> service;

    private final ReferenceImpl<Service2<ServiceKinds.AlphaKind>>         cache;

    public BingServiceDescriptor(BingServiceBase<?> service) {
        this.service = service;
        // ServiceCaches.resolve is handed to castCache as a plain Object; the cast to
        // ReferenceImpl is checked at runtime, but its type argument is not.
        this.cache = castCache(ServiceCaches.resolve(service));
    }

    public ReferenceImpl<Service2<ServiceKinds.AlphaKind>> getCache() {
        return cache;
    }

    @SuppressWarnings("unchecked")
    private static ReferenceImpl<Service2<ServiceKinds.AlphaKind>> castCache(final Object cache) {
        return (ReferenceImpl<Service2<ServiceKinds.AlphaKind>>)cache;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPath(final EndpointParam param) {
        // Only the SERVICE parameter yields a path, built from the lower-case name() of the
        // service; every other parameter gives null.
        switch(param) {
        case SERVICE:
            return service.name().toLowerCase();
        default: return null;
        }
    }

    /**
     * @return the lower-case name of the service behind this descriptor
     */
    public String getServiceName() {
        return service.getName().toLowerCase();
    }

    /**
     * {@inheritDoc}
     * 
     * @see #toString()
     */
    @Override
    public String getIdentifier() {
        return toString();
    }

    @Override
    public String toString() {
        // The identifier comes from this string, so a service whose getName() returns "Aerial" is
        // identified as "bing|aerial".
        return "bing|" + getServiceName();
    }

    @Override
    public Reference getCacheObject() {
        return getCache();
    }
}
