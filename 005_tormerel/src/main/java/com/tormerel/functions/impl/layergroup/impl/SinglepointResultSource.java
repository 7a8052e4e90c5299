/*
 * Finds the first layer group in a terrain config that yields data at one point. The with-methods
 * set the point, config and logger in any order and return this for chaining; find then works on
 * those fields.
 */
package com.tormerel.functions.impl.layergroup.impl;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.layergroup.api.ResultSource;
import com.tormerel.functions.impl.layergroup.config.TerrainConfig;

import java.util.Optional;

public class SinglepointResultSource implements ResultSource {

    private IPointCollSinglepoint singlepoint;
    private TerrainConfig source;
    private ProgressLog logger;

    public SinglepointResultSource withSinglepoint(final IPointCollSinglepoint singlepoint) {
        this.singlepoint = singlepoint;
        return this;
    }

    public SinglepointResultSource withSource(final TerrainConfig source) {
        this.source = source;
        return this;
    }

    public SinglepointResultSource withLogger(final ProgressLog logger) {
        this.logger = logger;
        return this;
    }

    @Override
    public Optional<LayerGroupResult> find() {
        // A null config or point, or a config with no groups, gives empty without any request.
        if (isUnusable()) {
            return Optional.empty();
        }

        // The stream is lazy, so groups are assembled one at a time in config order, and only
        // those whose primary layer covers the point. findFirst stops at the first group with a
        // primary value, so later groups are never requested.
        return source.streamLayerGroups()
                .filter((defi) -> defi.getPrimaryLayer().covers(singlepoint))
                .map((defi) -> new LayerGroupResult(defi, logger))
                .map((result) -> result.assemble(singlepoint))
                .filter((result) -> result.hasData())
                .findFirst();
    }

    private boolean isUnusable() {
        return source == null || source.getLayerGroupCount() == 0 || singlepoint == null;
    }
}
