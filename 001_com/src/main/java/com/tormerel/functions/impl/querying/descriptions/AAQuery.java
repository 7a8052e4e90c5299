package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.AbstractQueryFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Spatial query over descriptions of any query function type, built only through the factories;
 * used where no query class of its own exists for the description type.
 */
public class AAQuery<Q extends AbstractQueryFunction<?>> extends BaseSpatialQuery<Q> {

    /**
     * Builds a new one-element list; a null query is stored as a null entry.
     */
    public static <Q extends AbstractQueryFunction<?>> SpatialQuery<Q> ofSingle(final Q query) {
        final List<Q> list = new ArrayList<Q>(1);
        list.add(query);
        return new AAQuery<Q>(list);
    }

    /**
     * Keeps the caller's list itself; a null list reads back as empty.
     */
    public static <Q extends AbstractQueryFunction<?>> SpatialQuery<Q> ofList(final List<Q> list) {
        return new AAQuery<Q>(list);
    }

    /**
     * Private, so instances come only from ofSingle and ofList, both typed as SpatialQuery.
     */
    private AAQuery(final List<Q> list) {
        super(list);
    }
}
