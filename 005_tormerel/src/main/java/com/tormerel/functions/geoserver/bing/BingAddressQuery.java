package com.tormerel.functions.geoserver.bing;

import com.tormerel.functions.impl.QueryBase;
import com.tormerel.functions.impl.querying.QueryableLayer;

/**
 * Query for Bing addresses.
 */
public class BingAddressQuery extends QueryBase {

    protected BingAddressQuery(String queryName) {
        super(queryName);
    }

    /**
     * @return always {@link QueryType#ADDRESS}
     */
    public QueryType getQueryType() {
        return QueryType.ADDRESS;
    }

    /**
     * {@inheritDoc} 
     * <p>
     * This is {@link QueryType#ADDRESS}.
     * </p>
     */
    @Override
    public QueryableLayer getQueryMode() {
        // The query type itself is returned as the queryable layer.
        return getQueryType();
    }
}
