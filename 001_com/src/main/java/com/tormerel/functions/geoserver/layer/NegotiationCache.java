/*
 * Keeps negotiation flags per connection identifier, grouped into one store per lowercased,
 * normalized service URL that is registered through ServiceRef. Both static accessors locate or
 * create that store on every call, then read or write the map.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.core.application.Application;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.net.url.UrlFactory;

import java.util.HashMap;

@Cached(type = Cached.CacheType.APPLI_LONG, name = "OGC service locations")
public class NegotiationCache implements Application {

    /**
     * get returns null both for an absent identifier and for a stored null flag.
     */
    private final HashMap<String, Boolean> valuesByIdentifier;
    private final String identifier;

    NegotiationCache(String cacheKey) {
        this.identifier = cacheKey;
        this.valuesByIdentifier = new HashMap<>();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public static Boolean getNegotiated(ServiceConnection<?> connection) {
        return getStore(connection).valuesByIdentifier.get(connection.getIdentifier());
    }

    public static void setNegotiated(ServiceConnection<?> connection, Boolean negotiated) {
        getStore(connection).valuesByIdentifier.put(connection.getIdentifier(), negotiated);
    }

    private static NegotiationCache getStore(ServiceConnection<?> connection) {
        // Lowercasing before parsing lets URLs that differ only in case share one store.
        String key = UrlFactory.INSTANCE.parseUrl(connection.getServiceUrl().toLowerCase()).getNormalizedUrl();
        ServiceRef reference = new ServiceRef(key);
        NegotiationCache cache = null;
        // An active reference reuses its store; otherwise a new one is registered so later calls
        // for the same URL find it.
        if (reference.isActive()) {
            cache = reference.getApplication();
        }
        else {
            cache = new NegotiationCache(key);
            reference.register(cache);
        }
        return cache;
    }

}
