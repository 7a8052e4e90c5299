/*
 * Spatial query whose description list holds EditFilterQuery objects; every other setting keeps
 * the base class default until it is set.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.editing.features.EditFilterQuery;

import java.util.ArrayList;
import java.util.List;

public class FeatureEditQuery extends BaseSpatialQuery<EditFilterQuery> {

    public static SpatialQuery<EditFilterQuery> ofSingle(final EditFilterQuery query) {
        final List<EditFilterQuery> list = new ArrayList<EditFilterQuery>(1);
        list.add(query);
        return new FeatureEditQuery(list);
    }

    /**
     * The list is stored as given, so later additions to the passed list remain visible through
     * getQueryDescriptions.
     */
    public static SpatialQuery<EditFilterQuery> ofList(final List<EditFilterQuery> list) {
        return new FeatureEditQuery(list);
    }

    private FeatureEditQuery(final List<EditFilterQuery> list) {
        super(list);
    }
}
