/*
 * Turns each layer query result into its cluster point records, keyed by that result and kept in
 * input order.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.util.Objects;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cluster.ClusterDataBuilder;
import com.tormerel.functions.impl.cluster.ClusterPointRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LayerItemMapper extends AbstractRestContext
{
    private LayerItemMapper(MapServiceRest layer)
    {
        super(layer);
    }

    public static LayerItemMapper create(MapServiceRest layer)
    {
        return new LayerItemMapper(layer);
    }

    public Map<QueryDescQueryResults, List<ClusterPointRecord>> mapLayerItems(List<QueryDescQueryResults> layerResults)
    {
        // LinkedHashMap keeps the order of layerResults. A void input yields an empty map, never
        // null.
        Map<QueryDescQueryResults, List<ClusterPointRecord>> result = new LinkedHashMap<>();
    
        if (Objects.isVoid(layerResults))
        {
            return result;
        }
    
        for (QueryDescQueryResults layerResult : layerResults)
        {
            // Results that are equal as map keys collapse into one entry, and the records of the
            // later one win.
            result.put(layerResult, ClusterDataBuilder.buildRecords(layerResult));
        }

        return result;
    }
}
