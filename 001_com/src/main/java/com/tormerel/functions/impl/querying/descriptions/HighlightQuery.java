/*
 * Spatial query over WfsQueryDesc descriptions, which can only be created through its static
 * factories.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.wfs.WfsQueryDesc;

import java.util.ArrayList;
import java.util.List;

public class HighlightQuery extends BaseSpatialQuery<WfsQueryDesc> {

    /**
     * A null query is still added, giving a list of size one that getQueryDescriptions does not
     * treat as empty.
     */
    public static SpatialQuery<WfsQueryDesc> ofSingle(final WfsQueryDesc query) {
        final List<WfsQueryDesc> list = new ArrayList<WfsQueryDesc>(1);
        list.add(query);
        return new HighlightQuery(list);
    }

    public static SpatialQuery<WfsQueryDesc> ofList(final List<WfsQueryDesc> list) {
        return new HighlightQuery(list);
    }

    private HighlightQuery(final List<WfsQueryDesc> list) {
        super(list);
    }
}
