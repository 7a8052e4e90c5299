/*
 * Maptip layer list that loads the user query layers from a new LayerListFilter instead of the
 * base class's query layers.
 */
package com.tormerel.gui5.namedbeans.layers;

import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.layers.grouping.LayerListFilter;

import java.util.List;

public class DefaultMaptipLayers extends MaptipLayers
{
    @Override
    protected List<ConfiguredQueryLayer<?>> loadSources()
    {
        return new LayerListFilter().getUserQueryLayers();
    }
}
