/*
 * Describes a result query on a dynamic layer. Each constructor picks the result fields, a maximum
 * feature count and a processing mode, then builds the query builder from them as its last step.
 * The selection constructor can reuse the result fields of an existing session selection for the
 * same layer, checks the limit for ADD, and derives an extra limit condition from the selection
 * type. getCondition joins that limit condition with the inherited one, while setMaxRecordCount
 * and resetResultFields act on the built query and fields after construction.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.LogicalOperator;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.LayerIdentifier;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFieldsBase;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.querying.user.support.UserQueryFactory;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.processing.FeatureQueryContract;
import com.tormerel.functions.impl.processing.ResultOptions;

import java.math.BigInteger;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The Configuration for a selection query
 */
public class LayerResultQueryDesc extends BaseResultQueryDesc implements FeatureQueryContract {
	/**
	 * Built once per constructor by buildQuery from the layer, the result fields and the feature
	 * limit; setMaxRecordCount later changes its limit in place.
	 */
	private final QueryBuilder resultDescription;
	private final QueryResult resultFields;
	private final M_Processing processing;
	/**
	 * Extra condition derived from the selection type; only the selection constructor sets it, and
	 * the other constructors leave it null.
	 */
	private final Condition limitCondition;

	public LayerResultQueryDesc(LayerSource<?> mapService, LayerIdentifier identifier, BigInteger maxRecordCount) {
		// Resolves the configurable user layer from the map service and the layer handle, then
		// delegates to the BigInteger constructor.
		this(LayerLookup.findFeatureLayerByHandle(mapService, identifier), maxRecordCount);
	}

	public LayerResultQueryDesc(ConfigurableUserLayer layer, BigInteger maxRecordCount) {
		super(layer, QueryKind.RESULTS);

		// A null maximum becomes 0, and BigInteger.intValue keeps only the low 32 bits, so values
		// above Integer.MAX_VALUE wrap around.
		int maxFeatures = maxRecordCount != null ? maxRecordCount.intValue() : 0;

		// The result fields must be set before buildQuery, because buildQuery reads them through
		// getResultFields().
		this.resultFields = new ResultFieldsQueryNoProject(getLayer(), false, true);
		resultDescription = buildQuery(getLayer(), getResultFields(), maxFeatures);

		this.limitCondition = null;

		// processing method
		this.processing = M_Processing.NONE;
	}

	public LayerResultQueryDesc(ConfigurableUserLayer layer, Selection_Type_List selection, QueryKind kind) {
		super(layer, kind);
		LAYER_Config layerConfig = layer.getConfig();
		// A missing layer config is handled the same way as a missing query config.
		QUERY_Config query = layerConfig != null ? layerConfig.getQUERY() : null;

		// max features returned
		int maxFeaturesQueried = 0;
		// Without a query config or a configured maximum, the maximum comes from the project of
		// the current group-project session.
		if (query == null || query.getMaxfeaturesreturned() == null) {
			maxFeaturesQueried = GroupProjectSession.requireGroupProject().getProject().getMaxFeatures();
		}
		else {
			maxFeaturesQueried = query.getMaxfeaturesreturned().intValue();
		}

		QueryResult reuse = null;
		// For every selection type except NEW, the code looks for an existing session entry with
		// this layer's identifier, and reuse is considered only when exactly one entry matches.
		if (selection != Selection_Type_List.NEW) {
			List<?> matches = ClientSessionHolder.getInstance().findByIdentifier(getLayer().getNewGenIdentifier());
			if (matches.size() == 1) {
				AbstractSelection selectionItem = (AbstractSelection) matches.get(0);
				reuse = selectionItem.getQueryResult();
				// Result fields that carry explicitly requested fields are not reused, so a fresh
				// field set is built for them instead.
				if (reuse instanceof ResultFieldsBase) {
					ResultFieldsBase fields = (ResultFieldsBase) reuse;
					if (!fields.getRequestedFields().isEmpty()) {
						reuse = null;
					}
				}
				// Only ADD checks the existing selection against the feature limit, and this check
				// runs even when the fields are not reused.
				if (selection == Selection_Type_List.ADD) {
					selectionItem.checkMaxFeatures(maxFeaturesQueried);
				}
			}
		}

		if (reuse != null) {
			// reuse
			resultFields = reuse;
		}
		else {
			// Builds new result fields from the layer's query config and the target display;
			// feature-aware layers get USE_VISIBLE, the others get DONT_USE.
			resultFields = createQueryResult(UserQueryFactory.create(query, getTargetDisplay()), null,
					selectionModeOf(layer));
		}
		// Reused and new result fields are both initialized here, before buildQuery reads them.
		resultFields.initialize();

		// processing method
		if (layer.isFeatureAware()) {
			this.processing = M_Processing.SPATIAL;
		}
		else {
			this.processing = M_Processing.NONE;
		}

		// The limit condition comes from the selection type and is later ANDed into the result of
		// getCondition.
		this.limitCondition = getSelectionCondition(selection);

		resultDescription = buildQuery(getLayer(), getResultFields(), maxFeaturesQueried);
	}

	/**
	 * @param layer
	 *            Layer of the query
	 * @param fields
	 *            DynamicResultfields to be used in the result
	 */
	public LayerResultQueryDesc(ConfigurableUserLayer layer, boolean withDynamicResultFields, QueryKind kind,
			Column... fields) {
		super(layer, kind);
		this.resultFields = new ResultFieldsQueryNoProject(layer.getFeatureLayer(), withDynamicResultFields, true, true,
				fields);

		// This constructor uses a feature limit of 0, the same value the BigInteger constructor
		// uses for a null maximum.
		resultDescription = buildQuery(getLayer(), getResultFields(), 0);

		this.limitCondition = null;

		this.processing = M_Processing.NONE;
	}

	public LayerResultQueryDesc(QueryLayer<?> queryLayer, QUERYRESULT_Config fieldForExport, QueryKind kind) {
		super(queryLayer, kind);
		// The layer config and its query config must be non-null; as in the selection constructor,
		// the project's maximum feature count is used when no limit is configured.
		QUERY_Config query = queryLayer.getConfig().getQUERY();
		int maxFeaturesQueried = query.getMaxfeaturesreturned() != null ? query.getMaxfeaturesreturned().intValue()
				: GroupProjectSession.requireGroupProject().getProject().getMaxFeatures();

		// processing method
		if (queryLayer.isFeatureAware()) {
			this.processing = M_Processing.SPATIAL;
		}
		else {
			this.processing = M_Processing.NONE;
		}

		// The result fields come from the given export field config rather than from the layer's
		// query config.
		this.resultFields = createQueryResult(fieldForExport, null, selectionModeOf(queryLayer));

		this.limitCondition = null;
		resultDescription = buildQuery(getLayer(), getResultFields(), maxFeaturesQueried);
	}

	@Override
	public FeatureTable getRecordSource() {
		return getResultFields();
	}

	@Override
	public DataSource getDataSource() {
		return getLayer();
	}

	/**
	 * Casts the inherited data source, so a layer passed to super that is not a DynamicLayer
	 * causes a ClassCastException here.
	 */
	public DynamicLayer<?> getLayer() {
		return (DynamicLayer<?>) super.getDataSource();
	}

	@Override
	public M_Processing getProcessing() {
		return processing;
	}

	@Override
	public Condition getCondition() {
		// When both conditions are present, a new AND expression is built on every call, so
		// inherited A and limit L give (A AND L). When only one is present that one is returned,
		// and when neither is present the result is null.
		if (limitCondition != null) {
			if (super.getCondition() != null) {
				BooleanExpression b = new BooleanExpression(LogicalOperator.AND, false);
				b.add(super.getCondition());
				b.add(limitCondition);
				return b;
			}
			else {
				return limitCondition;
			}
		}
		else {
			return super.getCondition();
		}
	}

	@Override
	public QueryBuilder getQuery() {
		return resultDescription;
	}

	public QueryResult getResultFields() {
		return resultFields;
	}

	public void setMaxRecordCount(int count) {
		// Changes the limit on the query builder that already exists; the query is not rebuilt.
		resultDescription.setLimit(count);
	}

	public void resetResultFields() {
		// Resets the current result fields, and does nothing when none are set.
		if (resultFields != null) {
			resultFields.reset();
		}
	}

	private static ResultOptions selectionModeOf(ConfigurableUserLayer layer) {
		// Feature-aware layers map to USE_VISIBLE, and all other layers map to DONT_USE.
		return layer.isFeatureAware() ? ResultOptions.USE_VISIBLE : ResultOptions.DONT_USE;
	}

	@Override
	public String toString() {
		// Multi-line dump that includes the parent's toString; the limit condition is printed
		// under the label limitToCurrentCondition.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("resultDescription", resultDescription);
		builder.append("resultFields", resultFields);
		builder.append("mProcessing", processing);
		builder.append("limitToCurrentCondition", limitCondition);
		return builder.toString();
	}
}
