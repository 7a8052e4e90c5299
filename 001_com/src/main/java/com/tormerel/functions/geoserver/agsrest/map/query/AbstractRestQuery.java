package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

/**
 * Base of the query services that run their REST requests against one map service.
 */
public abstract class AbstractRestQuery {

    private final MapServiceRest service;

    protected AbstractRestQuery(final MapServiceRest service) {
        // Checked here so getService never returns null.
        if (service == null) {
            throw new IllegalArgumentException("service");
        }
        this.service = service;
    }

    /**
     * The map service the queries run against.
     */
    protected MapServiceRest getService() {
        return this.service;
    }
}
