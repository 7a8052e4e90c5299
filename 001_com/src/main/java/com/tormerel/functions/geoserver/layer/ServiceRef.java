/*
 * Managed reference keyed by a normalized service URL that resolves to a NegotiationCache store.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.core.application.ManagedReference;

public class ServiceRef extends ManagedReference<NegotiationCache> {

    private static final long serialVersionUID = -7924589750610861738L;

    protected ServiceRef(String identifier) {
        super(identifier, NegotiationCache.class);
    }

}
