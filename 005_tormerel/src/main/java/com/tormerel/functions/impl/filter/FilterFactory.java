package com.tormerel.functions.impl.filter;

import com.tormerel.core.config.project.EXT_FILTER_Config;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.util.StringUtil;

/**
 * Static factory only; each method builds a new filter with no checks and no caching.
 */
public final class FilterFactory {
    private FilterFactory() {
        // Prevent instantiation
    }

    /**
     * Returns a new search filter that uses a newly generated UID as identifier.
     *
     * @return a new search filter with a unique identifier
     */
    public static SearchFilter newUidFilter(AbstractQueryLayer layer) {
        // Every call gets a fresh UID, so two calls for the same layer give filters with different
        // identifiers.
        return new SearchFilter(StringUtil.createUID(), layer);
    }

    /**
     * Create a new extcall filter
     */
    public static ExtCallIds newExtFilter(EXT_FILTER_Config fc, AbstractQueryLayer layer) {
        return new ExtCallIds(fc, layer);
    }

    /**
     * Create a new filter entry
     */
    public static SimpleFilter newSimpleFilter(FILTER_Config fc) {
        return new SimpleFilter(fc);
    }

    /**
     * Create a filter from configuration.
     */
    public static FieldFilter newFieldFilter(FILTER_Config filterConfig, DomainValueResolver domain) {
        return new FieldFilter(filterConfig, domain);
    }

    /**
     * Create a new auto filter entry
     */
    public static MapFilter newMapFilter(FILTER_Config fc) {
        return new MapFilter(fc);
    }

    /**
     * Create a new lookup filter entry
     */
    public static RasterCatalogFilter newLookupFilter(String filterName, Column column, AbstractQueryLayer layer, Column displayColumn, String lcid) {
        return new RasterCatalogFilter(filterName, column, layer, displayColumn, lcid);
    }

}
