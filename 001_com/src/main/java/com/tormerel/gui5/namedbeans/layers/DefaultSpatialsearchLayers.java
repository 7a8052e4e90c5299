/*
 * Spatial-search layer list built from the identifiable layers, then run through the inherited
 * visibility filter and grouping.
 */
package com.tormerel.gui5.namedbeans.layers;

import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.layers.grouping.LayerListFilter;

import java.util.List;

public class DefaultSpatialsearchLayers extends SpatialsearchLayersQuery
{
    @Override
    protected List<LayerContract<?>> loadSources()
    {
        return LayerListFilter.getIdentifiableLayers();
    }
}
