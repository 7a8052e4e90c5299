/*
 * Describes an internal query on a configurable user layer. The map service, feature layer,
 * configuration and user right are all read from that layer. The constructor also builds a
 * result-field set over the feature layer with the given columns, and a finished query builder
 * with page size -1.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;

public class LayerQueryDesc extends BaseLayerQueryDesc {
	private final ConfigurableUserLayer layer;

	public LayerQueryDesc(ConfigurableUserLayer layer, Condition condition, Column... fields) {
		super(QueryKind.INTERNAL, condition);
		this.layer = layer;
		// getLayerSource reads the layer field, so the layer must be assigned before this line or
		// the call would fail on null.
		resultFields = new ResultFieldsQueryNoProject(getLayerSource(), false, true, false, fields);
		resultDescription = QueryBuilder.create();
		// The page size is set before finish() is called, so the builder is complete once the
		// constructor returns.
		resultDescription.setPageSize(-1);
		resultDescription.finish();
	}

	@Override
	public LayerSource<?> getSource() {
		return layer.getMapService();
	}

	public ConfigurableUserLayer getLayer() {
		return layer;
	}

	/**
	 * The data source is the feature layer, which differs from the map service returned by
	 * getSource.
	 */
	@Override
	public DataSource getDataSource() {
		return getLayerSource();
	}

	public GeoserverLayer<?> getLayerSource() {
		return layer.getFeatureLayer();
	}

	@Override
	public ConfigParameter getParameter() {
		return layer.getConfig();
	}

	@Override
	public UserLayer getUserRight() {
		return getLayer();
	}
}
