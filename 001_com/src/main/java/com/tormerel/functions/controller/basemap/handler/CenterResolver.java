package com.tormerel.functions.controller.basemap.handler;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.Optional;

/**
 * Resolver for {@link Center}
 * 
 *
 */
class CenterResolver {

    /**
     * Constructor
     */
    private CenterResolver() {
        // default utility
    }

    /**
     * @return a Optional instance of {@link Center}
     */
    static Optional<Center> findCenter() {
        // A null current center becomes an empty result, and the caller decides how to fail.
        return Optional.ofNullable(DisplayManager.getInstance().getCurrentCenter());
    }
}
