/*
 * Spatial-search layer list built from the current session's label display queries after the
 * parameter filter, copied into a new ArrayList.
 */
package com.tormerel.gui5.namedbeans.layers;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.layers.grouping.LayerListFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class SecondUserSpatialsearchLayers extends SpatialsearchLayersQuery
{
    @Override
    protected List<LayerContract<?>> loadSources()
    {
        List<LayerContract<?>> sources = new ArrayList<>(LayerListFilter.applyParameterFilter(ProjectSession.getCurrent().getLabelDisplayQueries()));
        return sources;
    }

    /**
     * Returns the identity function, so these layers skip the visibility filter that the base
     * class applies.
     */
    @Override
    protected <T extends LayerContract<?>> Function<List<T>, List<T>> sourceFilter()
    {
        return Function.identity();
    }
}
