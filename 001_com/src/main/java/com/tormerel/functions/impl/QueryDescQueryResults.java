/*
 * Describes a result query on a user query layer. Each constructor settles the result field set, a
 * processing mode and an optional limiting condition, then builds the ResultDescription from the
 * map layer, those fields and a row maximum. getCondition joins the inherited condition with the
 * limiting one. resolveLimit and resetResults later change the stored description and field set in
 * place.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.selection.LayerSelection;

import java.math.BigInteger;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class QueryDescQueryResults extends AbstractSpatialQuery implements MaptipProvider {

	private final ResultDescription resultDescription;
	private final AbstractQueryResult resultFields;
	private final M_Processing processing;
	private final Condition limitCondition;

	/**
	 * Resolves the service and layer id to a user query layer first.
	 */
	public QueryDescQueryResults(ServiceSource<?> serviceId, String layerId, BigInteger maxResults) {
		this(FeatureLayerResolver.toUserQueryLayer(serviceId, layerId), maxResults);
	}

	public QueryDescQueryResults(UserQueryLayer queryContainer, BigInteger maxResults) {
		super(queryContainer, DisplayTarget.RESULTS);
		// A null maximum becomes 0. BigInteger.intValue keeps only the low 32 bits, so values
		// above Integer.MAX_VALUE do not keep their size.
		int max = maxResults != null ? maxResults.intValue() : 0;

		resultFields = new ResultFieldsQueryNoProject(getMapLayer(), false, true);
		resultDescription = buildQuery(getMapLayer(), resultFields, max);

		limitCondition = null;
		processing = M_Processing.NONE;

	}

	public QueryDescQueryResults(UserQueryLayer queryContainer, Selection_Type_List selectType, DisplayTarget displayTarget) {
		super(queryContainer, displayTarget);

		LAYER_Config layerConfig = queryContainer.getLayerConfig();
		QUERY_Config queryConfig = null;
		if (layerConfig != null) {
			queryConfig = layerConfig.getQUERY();
		}
		int maxfeaturesreturned = 0;
		// The configured max feature count wins. Otherwise the project's maximum feature count is
		// used.
		if (queryConfig != null && queryConfig.getMaxfeaturesreturned() != null) {
			maxfeaturesreturned = queryConfig.getMaxfeaturesreturned().intValue();
		} else {
			maxfeaturesreturned = ProjectSession.getCurrent().getProject().getMaxFeatures();
		}

		AbstractQueryResult fields = null;
		// For NEW no stored field set is consulted; for other selection types the stored record
		// set of this layer's view may be reused.
		if (selectType != Selection_Type_List.NEW) {
			List<?> recordsets = RecordSetManager.getRecordSetList().getRecordSetsByView(getMapLayer().getNewGenIdentifier());
			// Reuse happens only when exactly one record set is stored for the view; zero or
			// several fall through to building fields from the configuration.
			if (recordsets.size() == 1) {
				LayerSelection rs = (LayerSelection) recordsets.get(0);
				fields = rs.getRecordset();
				if (fields instanceof QueryResultView && !(((QueryResultView) fields).findShapeField().isEmpty())) {
					// stored fields that already hold a shape column are not reused
					fields = null;
				}
				// For ADD the capacity check runs against the same maximum even when the stored
				// fields are not reused.
				if (selectType == Selection_Type_List.ADD) {
					rs.checkCapacity(maxfeaturesreturned);
				}
			}
		}
		if (fields != null) {
			resultFields = fields;
		} else {
			// Fields come from the query result configuration that matches the display type.
			resultFields = createResultFields(QueryResultLookup.findQueryResult(queryConfig, getDisplayType()), null, fieldUsageFor(queryContainer));
		}
		// Called for reused and freshly built field sets alike.
		resultFields.addShapeColumn();

		if (queryContainer.isFeatureBased()) {
			processing = M_Processing.SPATIAL;
		} else {
			processing = M_Processing.NONE;
		}
		// The limiting condition depends on the selection type and is later ANDed into
		// getCondition.
		limitCondition = getSubtractCondition(selectType);

		resultDescription = buildQuery(getMapLayer(), resultFields, maxfeaturesreturned);

	}

	public QueryDescQueryResults(UserQueryLayer queryContainer, boolean computeExtend, DisplayTarget displayTarget, DataColumn... attr) {
		super(queryContainer, displayTarget);
		resultFields = new ResultFieldsQueryNoProject(queryContainer.getMapLayer(), computeExtend, true, true, attr);
		resultDescription = buildQuery(getMapLayer(), resultFields, 0);
		limitCondition = null;
		processing = M_Processing.NONE;
	}

	public QueryDescQueryResults(ConfiguredQueryLayer<?> queryContainer, QUERYRESULT_Config fieldSet, DisplayTarget displayType) {
		super(queryContainer, displayType);
		// Needs a QUERY section with maxfeaturesreturned set. Unlike the selection constructor
		// there is no fallback to the project maximum, and a missing value ends in a
		// NullPointerException.
		int maxfeaturesreturned = queryContainer.getLayerConfig().getQUERY().getMaxfeaturesreturned().intValue();
		if (queryContainer.isFeatureBased()) {
			processing = M_Processing.SPATIAL;
		} else {
			processing = M_Processing.NONE;
		}
		resultFields = createResultFields(fieldSet, null, fieldUsageFor(queryContainer));
		limitCondition = null;

		resultDescription = buildQuery(getMapLayer(), resultFields, maxfeaturesreturned);

	}

	public MapLayer<?> getMapLayer() {
		// Reads the parent's layer, not this class's getColumn2 override, which itself calls this
		// method.
		return (MapLayer) super.getColumn2();
	}

	/**
	 * @return the user query layer the query runs on
	 */
	public UserQueryLayer getUserLayer() {
		return (UserQueryLayer) findUserQuery();
	}

	/**
	 * @return the user query layer the query runs on, see {@link #getUserLayer()}
	 */
	public UserQueryLayer getContainer() {
		return getUserLayer();
	}

	@Override
	public M_Processing getProcessing() {
		return processing;
	}

	@Override
	public Condition getCondition() {
		// With a base condition a and a limit b, a new AND expression of a and b is built on each
		// call. With only one of them, that one is returned; with neither, null.
		if (limitCondition != null) {
			if (super.getCondition() != null) {
				BooleanExpression all = new BooleanExpression(BooleanConnective.AND, false);
				all.add(super.getCondition());
				all.add(limitCondition);
				return all;
			} else {
				return limitCondition;
			}
		}
		return super.getCondition();
	}

	@Override
	public ResultDescription getQueryOptions() {
		return resultDescription;
	}

	public AbstractQueryResult getResultFieldsQuery() {
		return resultFields;
	}

	public void resolveLimit(int maxResults) {
		// Changes the description built in the constructor, so callers holding getQueryOptions see
		// the new row limit.
		this.resultDescription.setMaxRows(maxResults);
	}

	public void resetResults() {
		if (resultFields != null) {
			resultFields.addDefaultColumns();
		}
	}

	private static FieldUsage fieldUsageFor(UserQueryLayer queryContainer) {
		// Feature-based layers use visible fields; all others use none.
		return queryContainer.isFeatureBased() ? FieldUsage.USE_VISIBLE : FieldUsage.DONT_USE;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("resultDescription", resultDescription);
		builder.append("resultFields", resultFields);
		builder.append("mProcessing", processing);
		builder.append("limitToCurrentCondition", limitCondition);
		return builder.toString();
	}

	@Override
	public ApplicationLayer getColumn2() {
		return getMapLayer();
	}

	@Override
	public ParameterColumn getTarget() {
		return getResultFieldsQuery();
	}

}
