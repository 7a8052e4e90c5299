/*
 * Spatial query whose descriptions are QueryDescSpatialRasterchoice objects; instances come only
 * from the static factories because the constructor is private.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.QueryDescSpatialRasterchoice;

import java.util.ArrayList;
import java.util.List;

public class SpatialRasterchoiceQuery extends BaseSpatialQuery<QueryDescSpatialRasterchoice> {

    /**
     * Wraps the single description in its own one-element list, so getQueryDescriptions reports
     * size one even when the description is null.
     */
    public static SpatialQuery<QueryDescSpatialRasterchoice> ofSingle(final QueryDescSpatialRasterchoice query) {
        final List<QueryDescSpatialRasterchoice> list = new ArrayList<QueryDescSpatialRasterchoice>(1);
        list.add(query);
        return new SpatialRasterchoiceQuery(list);
    }

    public static SpatialQuery<QueryDescSpatialRasterchoice> ofList(final List<QueryDescSpatialRasterchoice> list) {
        return new SpatialRasterchoiceQuery(list);
    }

    private SpatialRasterchoiceQuery(final List<QueryDescSpatialRasterchoice> list) {
        super(list);
    }
}
