/*
 * Describes a result query on a temporary layer found by the query id of a client results request.
 * The constructor resolves the layer, builds the result fields and the query builder over it, and
 * turns the request's first filter into the condition through the layer's query settings. Every
 * getter then returns these stored values.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.convert.ConditionFactory;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.processing.ResultOptions;

public class QueryIdQueryDesc extends AbstractQuery {
	private final ConfigurableLayer<?> queryBean;
	private final QueryBuilder resultDescription;
	private final QueryResult resultFields;
	private final Condition condition;

	public QueryIdQueryDesc(GET_RESULTS_Client client) {
		super(QueryKind.RESULTS);
		String queryId = client.getQuery_Id();
		// The layer is looked up by id among the temporary layers; it must be assigned before
		// asQueryableLayer is used on the lines below.
		queryBean = TemporaryLayers.getInstance().getFeatureLayer(queryId);

		// The result fields are built with null field and bundle configs, the target display, and
		// selection mode DONT_USE.
		this.resultFields = new ResultFieldsQueryNoProject(asQueryableLayer(), null, null, getTargetDisplay(), ResultOptions.DONT_USE);
		this.resultDescription = buildQuery(asQueryableLayer(), getResultFields(), 0);
		final FilterExpression filter = buildFilter(client);
		// The client filter is passed through the layer's query settings as an attributive result
		// filter before it becomes the condition.
		this.condition = queryBean.getQuerySettings().createFilter(filter, QueryFilterType.FILTERING_ATTRIBUTIVE_QUERY_RESULT).toCondition();
	}

	private static FilterExpression buildFilter(GET_RESULTS_Client client) {
		// Only the first filter of the request is used, and any further filters are ignored; it
		// must be a SYN_CONDITION_Client or the cast throws ClassCastException.
		SYN_CONDITION_Client condition = (SYN_CONDITION_Client) client.getFilters().get(0);
		return new ConditionFilter(ConditionFactory.create(condition, null, null));
	}

	@Override
	public Condition getCondition() {
		return condition;
	}

	@Override
	public QueryBuilder getQuery() {
		return this.resultDescription;
	}

	public QueryResult getResultFields() {
		return resultFields;
	}

	@Override
	public ConfigParameter getParameter() {
		// Always null, because this query type has no config parameter.
		return null;
	}

	public ConfigurableLayer<?> asQueryableLayer() {
		return this.queryBean;
	}

	@Override
	public LayerSource<?> getSource() {
		return queryBean.getLayerSource();
	}

	@Override
	public FeatureTable getRecordSource() {
		return getResultFields();
	}

	@Override
	public DataSource getDataSource() {
		return asQueryableLayer();
	}
}
