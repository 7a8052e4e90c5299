/*
 * Wraps the list of locations found for one Bing address query and reports that query as the
 * list's data source, so users of the list can trace the results back to it.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.data.DataQuery;
import com.tormerel.core.data.collection.BaseList;

import java.util.List;

/**
 * A strongly-typed list of {@link BaseLocation}
 */
public class BingLocationList extends BaseList<BaseLocation> {
    private final BingAddressQuery query;

    protected BingLocationList(final List<BaseLocation> locations, final BingAddressQuery query) {
        super(locations);
        
        this.query = query;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataQuery getDataSource() {
        return query;
    }
}
