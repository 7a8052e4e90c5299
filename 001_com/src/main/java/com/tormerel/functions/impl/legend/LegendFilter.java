package com.tormerel.functions.impl.legend;

import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;

import java.util.List;

/**
 * Legend filter which decides which layers are relevant to a legend.
 */
public interface LegendFilter {
    /**
     * filters layers and decides which layers are relevant.
     * 
     * @param context
     *        the query context.
     * @param layers
     *        to be filtered.
     * @return the filtered layers.
     */
    public <L extends LayerDescriptor> List<L> filter(QueryDescSpatialPolygon context ,List<L> layers);

}
