/*
 * Describes an internal query on a query layer's feature layer that carries a polygon alongside
 * the layer's attributive result filter. Everything is computed in the constructor: the condition
 * from the layer's filter, a result-field set with an empty column array, and the query builder.
 * The polygon is only stored and returned by getPolygon, and the condition does not use it.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

public class PolygonQueryDesc extends AbstractQuery {
	private final AbstractQueryLayer query;
	private final IPointCollPolygon polygon;
	private final Condition condition;
	private final QueryBuilder resultDescription;
	private final QueryResult resultFields;

	public PolygonQueryDesc(AbstractQueryLayer query, IPointCollPolygon polygon) {
		super(QueryKind.INTERNAL);
		this.query = query;
		this.polygon = polygon;
		// The condition comes from the layer's filter for attributive query results, so it does
		// not depend on the polygon.
		this.condition = query.createFilter(QueryFilterType.FILTERING_ATTRIBUTIVE_QUERY_RESULT).toCondition();

		// getDataSource reads the query field, so query must be assigned first; the cast requires
		// the feature layer to be a DynamicLayer.
		this.resultFields = new ResultFieldsQueryNoProject((DynamicLayer) getDataSource(), false, true, true, new Column[0]);
		this.resultDescription = buildQuery(getDataSource(), getResultFields(), 0);
	}

	@Override
	public DataSource getDataSource() {
		return query.getFeatureLayer();
	}

	@Override
	public LayerSource<?> getSource() {
		return query.getMapService();
	}

	public IPointCollPolygon getPolygon() {
		return polygon;
	}

	@Override
	public ConfigParameter getParameter() {
		// Always null, because this query has no configuration parameter.
		return null;
	}

	@Override
	public QueryBuilder getQuery() {
		return resultDescription;
	}

	public QueryResult getResultFields() {
		return resultFields;
	}

	@Override
	public Condition getCondition() {
		return condition;
	}

	@Override
	public FeatureTable getRecordSource() {
		return getResultFields();
	}
}
