/*
 * Spatial query whose descriptions are CopyFromQuery instances; because the constructor is
 * private, the two static factories are the only way to build one.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.editing.copyfrom.query.CopyFromQuery;

import java.util.ArrayList;
import java.util.List;

public class EditAreaQuery extends BaseSpatialQuery<CopyFromQuery> {

    /**
     * Wraps one query in a new one-element list; a null argument gives a list holding null, not an
     * empty one.
     */
    public static SpatialQuery<CopyFromQuery> ofSingle(final CopyFromQuery query) {
        final List<CopyFromQuery> list = new ArrayList<CopyFromQuery>(1);
        list.add(query);
        return new EditAreaQuery(list);
    }

    public static SpatialQuery<CopyFromQuery> ofList(final List<CopyFromQuery> list) {
        return new EditAreaQuery(list);
    }

    private EditAreaQuery(final List<CopyFromQuery> list) {
        super(list);
    }
}
