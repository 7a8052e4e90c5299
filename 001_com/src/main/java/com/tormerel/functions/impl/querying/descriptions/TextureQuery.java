/*
 * Spatial query whose descriptions are MapLayerQuery objects, which can only be created through
 * ofSingle and ofList.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;

import java.util.ArrayList;
import java.util.List;

public class TextureQuery extends BaseSpatialQuery<MapLayerQuery> {

    /**
     * The one-element list built here is held only by the new query, and getQueryDescriptions
     * exposes it read-only, so no outside code can change it.
     */
    public static SpatialQuery<MapLayerQuery> ofSingle(final MapLayerQuery query) {
        final List<MapLayerQuery> list = new ArrayList<MapLayerQuery>(1);
        list.add(query);
        return new TextureQuery(list);
    }

    public static SpatialQuery<MapLayerQuery> ofList(final List<MapLayerQuery> list) {
        return new TextureQuery(list);
    }

    private TextureQuery(final List<MapLayerQuery> list) {
        super(list);
    }
}
