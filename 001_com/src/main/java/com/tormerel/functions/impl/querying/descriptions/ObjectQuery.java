/*
 * Spatial query whose description list holds FullTextSearchQuery objects, built through ofSingle
 * or ofList.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.FullTextSearchQuery;

import java.util.ArrayList;
import java.util.List;

public class ObjectQuery extends BaseSpatialQuery<FullTextSearchQuery> {

    /**
     * Returns the SpatialQuery interface type; the point-envelope flag starts as true until
     * setAddEnvelopeToPointGeoms changes it.
     */
    public static SpatialQuery<FullTextSearchQuery> ofSingle(final FullTextSearchQuery query) {
        final List<FullTextSearchQuery> list = new ArrayList<FullTextSearchQuery>(1);
        list.add(query);
        return new ObjectQuery(list);
    }

    public static SpatialQuery<FullTextSearchQuery> ofList(final List<FullTextSearchQuery> list) {
        return new ObjectQuery(list);
    }

    private ObjectQuery(final List<FullTextSearchQuery> list) {
        super(list);
    }
}
