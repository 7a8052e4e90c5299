/*
 * Uses the queryable layers of a new LayerFilter as maptip sources, in place of the unfiltered
 * queryable layers the base class uses.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.functions.data.layer.LayerFilter;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;

import java.util.List;

public class DefaultMaptipLayersProvider extends MaptipLayersProvider {

    @Override
    protected List<QueryLayer<?>> getMaptipSourceLayers() {
        return new LayerFilter().getQueryableLayers();
    }
}
