/*
 * Spatial query over ResultFieldsQueryConfig descriptions, exposing the base class getters and
 * setters for geometry, buffer and relation.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.ResultFieldsQueryConfig;

import java.util.ArrayList;
import java.util.List;

public class LayerQuery extends BaseSpatialQuery<ResultFieldsQueryConfig> {

    /**
     * Creates a list sized for one element, so a single config needs no list built by the caller.
     */
    public static SpatialQuery<ResultFieldsQueryConfig> ofSingle(final ResultFieldsQueryConfig query) {
        final List<ResultFieldsQueryConfig> list = new ArrayList<ResultFieldsQueryConfig>(1);
        list.add(query);
        return new LayerQuery(list);
    }

    public static SpatialQuery<ResultFieldsQueryConfig> ofList(final List<ResultFieldsQueryConfig> list) {
        return new LayerQuery(list);
    }

    private LayerQuery(final List<ResultFieldsQueryConfig> list) {
        super(list);
    }
}
