/*
 * Describes a results query for a raster choice filter: the layer, the condition and the expected
 * record count all come from the filter at construction time. The condition is that of the first
 * filter for the filter's own layer, taken in the map content scope. The count is the number of
 * selected values.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter3.ChoiceSetFilter;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

public class QueryDescSpatialRasterchoice extends AbstractSpatialQuery {
	private final ResultFieldsQueryNoProject resultFields;
	private final ResultDescription resultDescription;
	private final Condition condition;
	private final int expectedRecordCount;

	public QueryDescSpatialRasterchoice(AttributeFilter rasterChoice) {
		super(rasterChoice.getLayer(), DisplayTarget.RESULTS);

		resultFields = new ResultFieldsQueryNoProject(rasterChoice.getLayer().getMapLayer(), false, true);
		resultDescription = buildQuery(getColumn2(), resultFields, 0);

		// get(0) needs at least one filter for the layer; an empty list fails with an
		// IndexOutOfBoundsException.
		condition = rasterChoice.filtersForLayer(rasterChoice.getLayer()).get(0).filter(FilterScope.FILTERING_MAP_CONTENT, null)
				.getCondition();
		// For example, three selected values give an expected count of 3.
		expectedRecordCount = rasterChoice.getSelectedValues().size();
	}

	public int getExpectedRecordCount() {
		return expectedRecordCount;
	}

	@Override
	public Condition getCondition() {
		return condition;
	}

	@Override
	public ResultDescription getQueryOptions() {
		return resultDescription;
	}

	public AbstractQueryResult getResultFields() {
		return resultFields;
	}

	@Override
	public String toString() {
		// Null parts are left out of the text together with their trailing separator.
		return "QueryDescSpatialRasterchoice [" + (resultFields != null ? "resultFields=" + resultFields + ", " : "")
				+ (resultDescription != null ? "resultDescription=" + resultDescription + ", " : "") + (condition != null ? "condition=" + condition + ", " : "")
				+ "expectedRecordCount=" + expectedRecordCount + "]";
	}

	@Override
	public ParameterColumn getTarget() {
		return getResultFields();
	}
}
