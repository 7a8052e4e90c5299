/*
 * Finds the first terrain measurement configuration that yields an elevation value at a given
 * point. Point, layer group and logger are set through chained setters before find is called.
 */
package com.tormerel.functions.impl.layergroup.provider;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.layergroup.ResultProvider;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;

import java.util.Optional;

public class LayerGroupResultProvider implements ResultProvider {
	private IPointCollSinglepoint point;
	private TerrainDescription layerGroup;
	private TimedAction logger;

	public LayerGroupResultProvider setPoint(IPointCollSinglepoint point) {
		this.point = point;
		return this;
	}

	public LayerGroupResultProvider setLayerGroup(TerrainDescription layerGroup) {
		this.layerGroup = layerGroup;
		return this;
	}

	public LayerGroupResultProvider setLogger(TimedAction logger) {
		this.logger = logger;
		return this;
	}

	@Override
	public Optional<LayerGroupResult> find() {
		if (hasMissingInput()) {
			return Optional.empty();
		}

		return layerGroup.streamLayers()
				.filter(config -> config.getElevationLayer().isInsideExtent(point))
				.map(config -> new LayerGroupResult(config, logger))
				.map(result -> result.load(point))
				.filter(LayerGroupResult::hasData)
				.findFirst();
	}

	/**
	 * The logger is optional and not checked. A null point, a null group or a group with zero
	 * layers gives an empty result.
	 */
	private boolean hasMissingInput() {
		return layerGroup == null || layerGroup.getLayerCount() == 0 || point == null;
	}
}
