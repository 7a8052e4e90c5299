/*
 * Spatial query holding QueryDescLayerTextSearch descriptions; the private constructor limits
 * creation to ofSingle and ofList.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.QueryDescLayerTextSearch;

import java.util.ArrayList;
import java.util.List;

public class LayerTextSearchQuery extends BaseSpatialQuery<QueryDescLayerTextSearch> {

    public static SpatialQuery<QueryDescLayerTextSearch> ofSingle(final QueryDescLayerTextSearch query) {
        final List<QueryDescLayerTextSearch> list = new ArrayList<QueryDescLayerTextSearch>(1);
        list.add(query);
        return new LayerTextSearchQuery(list);
    }

    /**
     * Stores the caller's list by reference, so if that list is emptied later,
     * getQueryDescriptions returns an empty list from then on.
     */
    public static SpatialQuery<QueryDescLayerTextSearch> ofList(final List<QueryDescLayerTextSearch> list) {
        return new LayerTextSearchQuery(list);
    }

    private LayerTextSearchQuery(final List<QueryDescLayerTextSearch> list) {
        super(list);
    }
}
