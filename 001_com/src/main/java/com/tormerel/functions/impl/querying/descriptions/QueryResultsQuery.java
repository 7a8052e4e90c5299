/*
 * Spatial query carrying QueryDescQueryResults descriptions, with no selection geometry or buffer
 * distance until the setters are called.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.QueryDescQueryResults;

import java.util.ArrayList;
import java.util.List;

public class QueryResultsQuery extends BaseSpatialQuery<QueryDescQueryResults> {

    public static SpatialQuery<QueryDescQueryResults> ofSingle(final QueryDescQueryResults query) {
        final List<QueryDescQueryResults> list = new ArrayList<QueryDescQueryResults>(1);
        list.add(query);
        return new QueryResultsQuery(list);
    }

    /**
     * No copy is made, so the description list seen later is the same object passed in here,
     * wrapped read-only.
     */
    public static SpatialQuery<QueryDescQueryResults> ofList(final List<QueryDescQueryResults> list) {
        return new QueryResultsQuery(list);
    }

    private QueryResultsQuery(final List<QueryDescQueryResults> list) {
        super(list);
    }
}
