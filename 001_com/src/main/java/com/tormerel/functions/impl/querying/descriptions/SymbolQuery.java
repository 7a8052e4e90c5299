/*
 * Spatial query over StringQueryResultFields descriptions, reusing all spatial settings and their
 * defaults from the base class.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.StringQueryResultFields;

import java.util.ArrayList;
import java.util.List;

public class SymbolQuery extends BaseSpatialQuery<StringQueryResultFields> {

    public static SpatialQuery<StringQueryResultFields> ofSingle(final StringQueryResultFields query) {
        final List<StringQueryResultFields> list = new ArrayList<StringQueryResultFields>(1);
        list.add(query);
        return new SymbolQuery(list);
    }

    /**
     * Keeps the given list as is, so duplicates stay and order is preserved in what
     * getQueryDescriptions returns.
     */
    public static SpatialQuery<StringQueryResultFields> ofList(final List<StringQueryResultFields> list) {
        return new SymbolQuery(list);
    }

    private SymbolQuery(final List<StringQueryResultFields> list) {
        super(list);
    }
}
