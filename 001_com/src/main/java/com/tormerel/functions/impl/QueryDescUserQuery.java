/*
 * Internal distinct query over a user query layer with a given condition and explicit columns. The
 * constructor fills the condition, result fields and result description inherited from
 * AbstractConditionQuery. Service source, parameter and user query are all read from the layer.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

public class QueryDescUserQuery extends AbstractConditionQuery {
	private final UserQueryLayer queryLayer;

	public QueryDescUserQuery(UserQueryLayer queryLayer, Condition condition, DataColumn... fields) {
		super(DisplayTarget.INTERNAL);

		// Set first because getLinkedLayer, used for the result fields below, reads it.
		this.queryLayer = queryLayer;

		this.condition = condition;
		this.result = new ResultFieldsQueryNoProject(getLinkedLayer(), false, true, false, fields);
		this.query = ResultDescription.create();
		// The primary column index is set to -1 and the query is made distinct, so duplicate rows
		// are collapsed.
		this.query.setPrimaryColumnIndex(-1);
		this.query.setDistinct();
	}

	@Override
	public ServiceSource<?> getGeometryGroup() {
		return queryLayer.getServiceSource();
	}

	@Override
	public UserQueryContainer findUserQuery() {
		return queryLayer;
	}

	public MapLayer<?> getLinkedLayer() {
		return queryLayer.getMapLayer();
	}

	@Override
	public ConfigParameter getParameter() {
		return queryLayer.getLayerConfig();
	}

	@Override
	public ApplicationLayer getColumn2() {
		return getLinkedLayer();
	}

}
