/*
 * Describes a query against one WFS feature type. The constructor passes the kind and condition to
 * the base class, builds the result fields from the feature type's descriptor with the given
 * display column, and builds a result description for that same column. The data source, config
 * parameter and user layer all come from the stored feature type. Whether querying is supported is
 * a flag fixed at construction.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.BaseLayerQueryDesc;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;

public class WfsFeatureQuery extends BaseLayerQueryDesc {
	public WfsFeatureQuery(WfsFeatureType featureType, QueryKind kind, Condition condition, boolean supportsQuery, Column displayColumn) {
		super(kind, condition);
		this.featureType = featureType;
		// The descriptor is obtained by casting the feature type's queryable layer, so that layer
		// must already be a WfsFeatureTypeWrapper when this runs.
		resultFields = new ResultFieldsQueryNoProject(this.featureType.getFeatureTypeDescriptor(), displayColumn);
		resultDescription = QueryBuilder.forColumn(displayColumn);
		this.supportsQuery = supportsQuery;
	}

	private final WfsFeatureType featureType;
	private boolean supportsQuery;


	@Override
	public LayerSource<?> getLayerSource() {
		return null;
	}

	@Override
	public DataSource getDataSource() {
		return featureType.getFeatureTypeDescriptor();
	}

	@Override
	public ConfigParameter getConfigParameter() {
		return featureType.getFeatureTypeConfig();
	}

	/**
	 * The feature type object itself is returned as the FtsQueryable.
	 */
	public FtsQueryable getQueryable() {
		return featureType;
	}

	@Override
	public boolean isQuerySupported() {
		return supportsQuery;
	}

	@Override
	public UserLayer getUserLayer() {
		// Goes through getQueryable, so the user layer and the queryable are the same feature type
		// instance.
		return getQueryable();
	}

}
