/*
 * Uses the identifiable layers as spatial-search sources; the inherited visibility filter is still
 * applied to them.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.layer.LayerFilter;

import java.util.List;

public class DefaultSpatialsearchLayers extends SpatialsearchLayersProvider {

    @Override
    protected List<ConfigurableContainer<?>> getSourceLayers() {
        return LayerFilter.getIdentifiableLayers();
    }
}
