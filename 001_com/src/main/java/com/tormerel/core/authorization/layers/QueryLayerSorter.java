/*
 * Orders configured query layers that have a maptip. The layers are grouped by the draw order of
 * their feature layer's geometry type, groups are emitted from the highest draw order down, and
 * within a group layers are ordered by ascending line/point buffer. Only layers whose layer
 * configuration appears in the project's layer list are kept. The sorter works on its own copy of
 * the input list, and withBuffer trims that copy in place.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sorts the query layers by geometry type and line buffer.
 */
public class QueryLayerSorter
{
    private final ProjectSession authorization;
    private final List<ConfiguredQueryLayer<?>> queries;

    public QueryLayerSorter(ProjectSession authorization, List<ConfiguredQueryLayer<?>> queries)
    {
        this.authorization = authorization;
        // The list is copied so that the removals in withBuffer leave the caller's list untouched.
        this.queries = new ArrayList<>(queries);
    }

    /**
     * Removes all queries that have no buffer specified.
     *
     * @return queries
     */
    public List<ConfiguredQueryLayer<?>> withBuffer()
    {
        // The result is the field's list itself, not a copy, so removals persist and later calls
        // see only the kept queries.
        List<ConfiguredQueryLayer<?>> result = queries;
        Iterator<ConfiguredQueryLayer<?>> iterator = result.iterator();
        while (iterator.hasNext())
        {
            // A query is kept only when getMaptip is non-null, since the maptip is the object
            // whose buffer value the comparator reads.
            if (iterator.next().getMaptip() == null)
            {
                iterator.remove();
            }
        }
        return result;
    }

    public List<ConfiguredQueryLayer<?>> sortedByGeometry()
    {
        List<ConfiguredQueryLayer<?>> layers = withBuffer();
        if (layers.isEmpty())
        {
            return new ArrayList<>();
        }

        List<LAYER_Config> projectLayers = authorization.getProject().getLayerConfigs();
        Map<LAYER_Config, ConfiguredQueryLayer<?>> mapLayers = new LinkedHashMap<>();

        for (ConfiguredQueryLayer<?> layer : layers)
        {
            // Entries are keyed by layer configuration, so if two queries share one, the later
            // query replaces the earlier.
            mapLayers.put(layer.getLayerConfig(), layer);
        }

        Map<Integer, List<ConfiguredQueryLayer<?>>> map = new HashMap<>();

        // Iterating the project layers rather than the queries drops any query whose configuration
        // is not in the project list, and it fills each group in project layer order.
        for (LAYER_Config layer : projectLayers)
        {
            if (mapLayers.containsKey(layer))
            {
                ConfiguredQueryLayer<?> configuredLayer = mapLayers.get(layer);
                Integer key = configuredLayer.getFeatureLayer().getGeometryType().getDrawOrder();
                if (!map.containsKey(key))
                {
                    map.put(key, new ArrayList<>());
                }
                map.get(key).add(configuredLayer);
            }
        }

        Set<Integer> keys = map.keySet();
        List<Integer> sortedKeys = new ArrayList<>();
        sortedKeys.addAll(keys);
        Collections.sort(sortedKeys);
        // Keys are visited in descending draw order; for example, keys 3, 1 and 2 are visited as
        // 3, 2, 1.
        Collections.reverse(sortedKeys);

        Comparator comparator = new Comparator<ConfiguredQueryLayer<?>>()
        {
            private int compareByBuffer(ConfiguredQueryLayer<?> layer1, ConfiguredQueryLayer<?> layer2)
            {
                // Sorting is ascending by buffer: buffers 10 and 4 give 6, so the layer with 4
                // comes first. Ties keep project order because Collections.sort is stable.
                return layer1.getMaptip().getLine_Point_Buffer().intValue()
                        - layer2.getMaptip().getLine_Point_Buffer().intValue();
            }

            @Override
            public int compare(ConfiguredQueryLayer<?> first, ConfiguredQueryLayer<?> second)
            {
                return compareByBuffer(first, second);
            }
        };

        List<ConfiguredQueryLayer<?>> result = new ArrayList<>();
        for (Integer key : sortedKeys)
        {
            List<ConfiguredQueryLayer<?>> list = map.get(key);
            Collections.sort(list, comparator);
            result.addAll(list);
        }

        return result;
    }

}
