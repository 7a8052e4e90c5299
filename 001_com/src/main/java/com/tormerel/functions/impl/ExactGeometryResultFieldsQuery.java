/*
 * Configures a result-field query over the feature ids of a map layer that asks for exact
 * geometry. Each constructor passes its arguments unchanged to ResultFieldsQueryConfig, so only
 * the geometry mode differs.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.List;

/**
 * ResultFieldsQuery that defines to use the exact geometry search.
 */
public class ExactGeometryResultFieldsQuery extends ResultFieldsQueryConfig
{

    public ExactGeometryResultFieldsQuery(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId, boolean isAttribute, DataColumn... columns)
    {
        super(mapLayer, serviceSource, featureId, isAttribute, columns);
    }

    public ExactGeometryResultFieldsQuery(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId, M_Values_Key valuesKey)
    {
        super(mapLayer, serviceSource, featureId, valuesKey);
    }

    public ExactGeometryResultFieldsQuery(MapLayer<?> mapLayer, ServiceSource<?> serviceSource, List<String> featureId)
    {
        super(mapLayer, serviceSource, featureId);
    }

    /**
     * Overrides the inherited mode, so every instance reports EXACT_GEOMETRY to code that reads
     * the geometry options, whichever constructor built it.
     */
    @Override
    public QueryGeometryMode getGeometryOptions()
    {
        return QueryGeometryMode.EXACT_GEOMETRY;
    }

}
