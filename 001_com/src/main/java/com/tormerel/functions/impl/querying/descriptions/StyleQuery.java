/*
 * Spatial query holding Maptip descriptions, created through ofSingle or ofList.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.maptipmodel.Maptip;

import java.util.ArrayList;
import java.util.List;

public class StyleQuery extends BaseSpatialQuery<Maptip> {

    public static SpatialQuery<Maptip> ofSingle(final Maptip query) {
        final List<Maptip> list = new ArrayList<Maptip>(1);
        list.add(query);
        return new StyleQuery(list);
    }

    /**
     * Passing null is allowed; getQueryDescriptions then returns an empty list.
     */
    public static SpatialQuery<Maptip> ofList(final List<Maptip> list) {
        return new StyleQuery(list);
    }

    private StyleQuery(final List<Maptip> list) {
        super(list);
    }
}
