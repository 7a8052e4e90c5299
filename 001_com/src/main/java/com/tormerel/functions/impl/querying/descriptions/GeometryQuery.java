/*
 * Spatial query accepting any AbstractQueryFunction as a description, using a wildcard type so
 * that different function types can share one list.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.AbstractQueryFunction;

import java.util.ArrayList;
import java.util.List;

public class GeometryQuery extends BaseSpatialQuery<AbstractQueryFunction<?>> {

    public static SpatialQuery<AbstractQueryFunction<?>> ofSingle(final AbstractQueryFunction<?> query) {
        final List<AbstractQueryFunction<?>> list = new ArrayList<AbstractQueryFunction<?>>(1);
        list.add(query);
        return new GeometryQuery(list);
    }

    /**
     * The list must be typed exactly as a List of AbstractQueryFunction<?>; a list typed to a
     * concrete subclass will not compile here.
     */
    public static SpatialQuery<AbstractQueryFunction<?>> ofList(final List<AbstractQueryFunction<?>> list) {
        return new GeometryQuery(list);
    }

    private GeometryQuery(final List<AbstractQueryFunction<?>> list) {
        super(list);
    }
}
