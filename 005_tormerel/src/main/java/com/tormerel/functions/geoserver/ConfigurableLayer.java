/*
 * Combines a container of configuration parameters with the DynamicLayer and ServiceLayer
 * contracts for one service kind T. It adds accessors for the layer's cache binding, render
 * settings, thematic query settings and filter, and has no behaviour of its own.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.filter.FilterSpec;
import com.tormerel.functions.impl.render.RenderOptions;
import com.tormerel.functions.impl.querying.user.layer.ThematicQueryLayer;

public interface ConfigurableLayer<T extends ServiceMarker> extends ConfigurableContainer<ConfigParameter>, DynamicLayer<T>, ServiceLayer<T> {

    LayerCache<T> getLayerBinding();

    RenderOptions<?, ?> getRenderSettings();

    ThematicQueryLayer getQuerySettings();

    FilterSpec getFilter();

}
