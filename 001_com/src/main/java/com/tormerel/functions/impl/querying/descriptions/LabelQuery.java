/*
 * Spatial query whose descriptions are WmsQueryDesc objects, with the spatial relation starting at
 * INTERSECTS.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.wms.WmsQueryDesc;

import java.util.ArrayList;
import java.util.List;

public class LabelQuery extends BaseSpatialQuery<WmsQueryDesc> {

    public static SpatialQuery<WmsQueryDesc> ofSingle(final WmsQueryDesc query) {
        final List<WmsQueryDesc> list = new ArrayList<WmsQueryDesc>(1);
        list.add(query);
        return new LabelQuery(list);
    }

    /**
     * Null or empty input is accepted; getQueryDescriptions then returns an empty list instead of
     * null.
     */
    public static SpatialQuery<WmsQueryDesc> ofList(final List<WmsQueryDesc> list) {
        return new LabelQuery(list);
    }

    private LabelQuery(final List<WmsQueryDesc> list) {
        super(list);
    }
}
