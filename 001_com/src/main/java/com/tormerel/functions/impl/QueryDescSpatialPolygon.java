/*
 * Describes an internal query over a user query layer's map layer together with a polygon. The
 * constructor fixes the condition, an empty explicit column set and a result description with
 * maximum 0. The getters then return these values and the layer's service source, and getParameter
 * returns null.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

public class QueryDescSpatialPolygon extends AbstractQueryFunction {
	private final UserQueryLayer userQuery;
	private final IPointCollPolygon polygon;
	private final Condition condition;
	private final ResultDescription resultDescription;
	private final AbstractQueryResult resultFields;

	public QueryDescSpatialPolygon(UserQueryLayer queryContainer, IPointCollPolygon ppe) {
		super(DisplayTarget.INTERNAL);
		// Must be assigned before getColumn2 is called below, since that method reads the layer
		// from this field.
		this.userQuery = queryContainer;
		this.polygon = ppe;

		// The condition is the layer's empty filter for the attributive query result scope.
		this.condition = queryContainer.emptyFilter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).getCondition();

		resultFields = new ResultFieldsQueryNoProject((MapLayer) getColumn2(), false, true, true, new DataColumn[] {});

		resultDescription = buildQuery(getColumn2(), resultFields, 0);

	}

	public IPointCollPolygon getLinkedLayer() {
		return this.polygon;
	}

	@Override
	public Condition getCondition() {
		return condition;
	}

	@Override
	public ConfigParameter getParameter() {
		return null;
	}

	@Override
	public ApplicationLayer getColumn2() {
		return userQuery.getMapLayer();
	}

	@Override
	public ServiceSource<?> getGeometryGroup() {
		return userQuery.getServiceSource();
	}

	@Override
	public ResultDescription getQueryOptions() {
		return resultDescription;
	}

	public AbstractQueryResult getResultFields() {
		return resultFields;
	}

	@Override
	public ParameterColumn getTarget() {
		return getResultFields();
	}

}
