/*
 * Wraps an FtsServer as a GeoServerResource of BetaKind whose identity is the string "ftssearch|"
 * plus the server URL. The constructor uses that same string to fetch a reference from
 * ServiceNames and keeps it for getReference. Endpoint lookups and the service URL are read
 * through to the wrapped server on each call.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.reference.Reference;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.BetaKind;

/**
 * Resource giving access to the full-text search index server.
 */
public class FtsSearchProvider implements GeoServerResource<BetaKind> {

    private static final long SERIAL_VERSION_UID = 124525687431848L;

    private final Reference<Service2<BetaKind>> cache;
    private final FtsServer service;

    public FtsSearchProvider(FtsServer service) {
        // The service must be assigned before the next line, because toString reads its URL to
        // build the lookup key.
        this.service = service;
        this.cache = castToCache(ServiceNames.get(toString()));
    }

    @SuppressWarnings("unchecked")
    private static Reference<Service2<BetaKind>> castToCache(Object cache) {
        return (Reference<Service2<BetaKind>>) cache;
    }

    @Override
    public Reference<Service2<BetaKind>> getReference() {
        return cache;
    }

    @Override
    public String getEndpointValue(EndpointParam param) {
        // Only SERVICE maps to a value, the server URL; every other parameter falls through to
        // null.
        switch (param) {
            case SERVICE:
                return service.getUrl();
        }
        return null;
    }

    public String getServiceUrl() {
        return service.getUrl();
    }

    @Override
    public String getIdentifier() {
        return "ftssearch|" + getServiceUrl();
    }

    @Override
    public String toString() {
        return "ftssearch|" + getServiceUrl();
    }
}
