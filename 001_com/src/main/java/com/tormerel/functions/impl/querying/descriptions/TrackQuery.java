/*
 * Spatial query carrying SelectionPointQuery descriptions, with geometry, buffer and relation set
 * afterwards through the base class setters.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.SelectionPointQuery;

import java.util.ArrayList;
import java.util.List;

public class TrackQuery extends BaseSpatialQuery<SelectionPointQuery> {

    public static SpatialQuery<SelectionPointQuery> ofSingle(final SelectionPointQuery query) {
        final List<SelectionPointQuery> list = new ArrayList<SelectionPointQuery>(1);
        list.add(query);
        return new TrackQuery(list);
    }

    /**
     * Accepts the list unchanged; a null list is stored as null, and getQueryDescriptions maps it
     * to an empty list.
     */
    public static SpatialQuery<SelectionPointQuery> ofList(final List<SelectionPointQuery> list) {
        return new TrackQuery(list);
    }

    private TrackQuery(final List<SelectionPointQuery> list) {
        super(list);
    }
}
