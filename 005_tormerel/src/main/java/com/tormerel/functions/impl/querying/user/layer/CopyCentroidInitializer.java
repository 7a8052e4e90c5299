/*
 * Lazily builds the centroid projection settings for a query config; the commons-lang
 * LazyInitializer calls initialize on the first get and caches the result for later calls.
 */
package com.tormerel.functions.impl.querying.user.layer;

import com.tormerel.core.config.project.COPY_CENTROID_TO_CLIPBOARD_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.functions.impl.projections.CentroidProjectionFactory;
import com.tormerel.functions.impl.projections.CentroidProjections;

import org.apache.commons.lang3.concurrent.ConcurrentException;
import org.apache.commons.lang3.concurrent.LazyInitializer;

class CopyCentroidInitializer extends LazyInitializer<CentroidProjections> {

    private final QUERY_Config queryConfig;

    public CopyCentroidInitializer(QUERY_Config queryConfig) {
        this.queryConfig = queryConfig;
    }

    @Override
    protected CentroidProjections initialize() throws ConcurrentException {
        if (queryConfig == null) {
            return null;
        }

        return resolveCopySettings();
    }

    private CentroidProjections resolveCopySettings() {
        COPY_CENTROID_TO_CLIPBOARD_Config config = queryConfig.getCOPY_CENTROID_TO_CLIPBOARD();

        if (config != null) {
            return CentroidProjectionFactory.fromSettings(config);
        } else {
            return CentroidProjectionFactory.defaults();
        }
    }

}
