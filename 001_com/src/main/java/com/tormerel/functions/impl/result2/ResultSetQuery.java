/*
 * Query function that presents a result set model in the result display. It hands the model out as
 * its layer and the view as its target. It has no condition, geometry source or parameter.
 */
package com.tormerel.functions.impl.result2;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

public class ResultSetQuery extends AbstractQueryFunction<AbstractQueryResult> {
	private final ResultSetModel resultSet;
	private final ResultDescription query;
	private final ResultSetView view;

	public ResultSetQuery(ResultSetModel resultSet, ResultSetView view) {
		super(DisplayTarget.RESULTS);
		this.resultSet = resultSet;
		// Each query gets its own default result description.
		this.query = ResultDescription.create();
		this.view = view;
	}

	@Override
	public ServiceSource<?> getGeometryGroup() {
		// no geometry as it is grid-mode only
		return null;
	}

	@Override
	public ResultDescription getQueryOptions() {
		return query;
	}

	@Override
	public ApplicationLayer getColumn2() {
		return this.resultSet;
	}

	@Override
	public ConfigParameter getParameter() {
		// no parameters configured
		return null;
	}

	public ResultSetView getView() {
		return view;
	}

	/**
	 * Returning null leaves every row of the model in the result.
	 */
	@Override
	public Condition getCondition() {
		// XXX: maybe use the current view to decide whether records should appear at all?
		return null;
	}

	@Override
	public AbstractQueryResult getTarget() {
		return getView();
	}
}
