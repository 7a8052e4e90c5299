/*
 * Describes a result query for a raster catalog filter. The layer comes from the filter, and the
 * condition comes from the filter's first map-content filter for that layer. The expected record
 * count is the number of items in the filter. All values are fixed in the constructor and the
 * getters return them unchanged.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.filter.RasterCatalogFilter;
import com.tormerel.functions.impl.filter.spatial.layer.MapContentFilter;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;

public class SpatialRasterChoiceQueryDesc extends BaseResultQueryDesc {
	private final ResultFieldsQueryNoProject resultFields;
	private final QueryBuilder resultDescription;
	private final Condition condition;
	private final int expectedRecordCount;

	public SpatialRasterChoiceQueryDesc(RasterCatalogFilter filter) {
		super(filter.getLayer(), QueryKind.RESULTS);

		this.resultFields = new ResultFieldsQueryNoProject(filter.getLayer().getFeatureLayer(), false, true);

		this.resultDescription = buildQuery(getDataSource(), getResultFields(), 0);

		// Only the first filter found for the layer is used, and it must be a MapContentFilter or
		// the cast throws; the second createFilter argument is null.
		this.condition = ((MapContentFilter) filter.findFilters(filter.getLayer()).get(0)).createFilter(QueryFilterType.FILTERING_MAP_CONTENT, null).toCondition();

		// Counted once at construction, so a filter holding 3 items gives 3, and later changes to
		// the filter's items are not seen.
		this.expectedRecordCount = filter.getItems().size();
	}

	public int getExpectedRecordCount() {
		return expectedRecordCount;
	}

	@Override
	public Condition getCondition() {
		return condition;
	}

	@Override
	public QueryBuilder getQuery() {
		return resultDescription;
	}

	public QueryResult getResultFields() {
		return resultFields;
	}

	@Override
	public FeatureTable getRecordSource() {
		return getResultFields();
	}

	@Override
	public String toString() {
		// Null members are left out, and each member that is present is followed by ", " before
		// expectedRecordCount.
		return "QueryDescSpatialRasterchoice ["
				+ (resultFields != null ? "resultFields=" + resultFields + ", " : "")
				+ (resultDescription != null ? "resultDescription=" + resultDescription + ", " : "")
				+ (condition != null ? "condition=" + condition + ", " : "")
				+ "expectedRecordCount="
				+ expectedRecordCount
				+ "]";
	}
}
