/*
 * Decides which JoinBase implementation serves a join configuration and builds it. getJoins
 * gathers the JOIN_Config entries of a query result. On a search form whose table uses a joined
 * layer, it may add one join taken from a layer. It then maps every entry that has a relation to a
 * JoinType. The type depends on where the query sits: under a LAYER_Config it is LAYER_TO_TABLE
 * for single results and TABLE_TO_LAYER otherwise; anywhere else it is TABLE_TO_TABLE. createJoin
 * builds the class for that type, and getJoinResultField picks the key field that fits it.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.AbstractRelateQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.results.QueryResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Creator for join type depending on the applicational context.
 * Configured type of join:
 * <ul>
 * <li><b>Layer to Table</b></li>
 * <li><b>Table to Layer</b></li>
 * <li><b>Table to Table</b></li>
 * </ul>
 */
public class JoinFactory {

	/**
	 * JOIN type.
	 */
	public enum JoinType {

		LAYER_TO_TABLE,

		TABLE_TO_TABLE,

		TABLE_TO_LAYER;
	}

	private JoinFactory() {
		// No instance
	}

	/**
	 * Create a join and specialise the implementation by join type and join
	 * configuration.
	 */
	public static Optional<JoinBase> createJoin(final JoinType joinType, final JOIN_Config joinConfig,
			final ParameterizedField<RESULTFIELD_Config> formField) {

		final JoinBase join;
		// For TABLE_TO_TABLE and LAYER_TO_TABLE a failed tryRelate yields an empty Optional.
		// TABLE_TO_LAYER is built without that check. A null joinType makes the switch throw
		// NullPointerException.
		switch (joinType) {
		case TABLE_TO_TABLE:
			join = !AbstractRelateQuery.tryRelate(joinConfig) ? null
					: new TableToTableJoin(joinConfig, formField);
			break;
		case TABLE_TO_LAYER:
			join = new TableToLayerJoin(joinConfig, formField);
			break;
		case LAYER_TO_TABLE:
			join = !AbstractRelateQuery.tryRelate(joinConfig) ? null
					: new LayerToTableJoin(joinConfig, formField);
			break;
		default:
			// Reached only by a JoinType constant that has no case above.
			throw UncheckedException.ni("Join type " + joinType.toString());
		}
		return Optional.ofNullable(join);
	}

	/** Return the join type for the join configuration. */
	public static JoinType getJoinType(final JOIN_Config joinConfig, final boolean singleResult) {
		// Requires a QUERY_Config ancestor; without one, getParent is called on null and throws.
		final QUERY_Config queryConfig = joinConfig.getAncestor(QUERY_Config.class);
		if (queryConfig.getParent() instanceof LAYER_Config) {
			if (singleResult) {
				return JoinType.LAYER_TO_TABLE;
			}
			return JoinType.TABLE_TO_LAYER;
		}
		return JoinType.TABLE_TO_TABLE;
	}
	
	/**
	 * Selects join configuration relevant for the result of the query.
	 * 
	 * @param singleResult Flag to choose resource for source/target table in query.
	 */
	public static Map<JOIN_Config, JoinType> getJoins(final boolean searchForm, final QUERY_Config groupQuery,
			final QUERYRESULT_Config queryResult, final DisplayTarget displayTarget, final boolean singleResult) {
		final List<JOIN_Config> joinConfigs = collectJoins(searchForm, queryResult, groupQuery, displayTarget);
		return mapJoinTypes(joinConfigs, singleResult);
	}
	

	private static Map<JOIN_Config, JoinType> mapJoinTypes(final List<JOIN_Config> joinConfigs,
			final boolean singleResult) {
		// A HashMap keeps no order. A config listed twice yields one entry. Null entries and
		// configs without a relation are skipped.
		final Map<JOIN_Config, JoinType> targets = new HashMap<>();
		for (final JOIN_Config joinConfig : joinConfigs) {
			if (joinConfig == null || !AbstractRelateQuery.hasRelate(joinConfig)) {
				continue;
			}
			final JoinType join = JoinFactory.getJoinType(joinConfig, singleResult);
			targets.put(joinConfig, join);
		}
		return targets;
	}

	private static List<JOIN_Config> collectJoins(final boolean searchForm, final QUERYRESULT_Config queryResult,
			final QUERY_Config groupQuery, final DisplayTarget displayTarget) {
		final List<JOIN_Config> joins = new ArrayList<>();
		// Outside a search form no joins are returned at all, not even the query result's own
		// JOINS.
		if (!searchForm) {
			return joins;
		}

		for (final JOIN_Config j : queryResult.getJOINS()) {
			joins.add(j);
		}

		// The layer join is considered only for a TABLE_Config parent that has no NO_JOINING_LAYER
		// warning yet. That warning is set further down, so after one failed search later calls
		// return early here.
		final ConfigParameter parent = groupQuery.getParent();
		if (parent == null || !(parent instanceof TABLE_Config)
				|| parent.hasWarning(LOG_ERROR_CODE.NO_JOINING_LAYER)) {
			return joins;
		}

		final TABLE_Config table = (TABLE_Config) parent;
		if (!table.isUse_Joined_Layer()) {
			return joins;
		}

		// The candidates are joins defined on the table's result fields. A candidate is kept only
		// when its parent query result lies under a layer and is displayed for this target.
		final List<JOIN_Config> sourceJoinQueries = QueryResultView.findJoins(QueryResultView.findResultFields(table));
		final List<JOIN_Config> targetJoinLayers = new ArrayList<>(sourceJoinQueries.size());
		for (final JOIN_Config joinQuery : sourceJoinQueries) {
			final QUERYRESULT_Config joinLayer = (QUERYRESULT_Config) (joinQuery.getParent());
			if (joinLayer.getAncestor(LAYER_Config.class) == null || !displayTarget.isDisplayedFor(joinLayer)) {
				continue;
			}
			if (!targetJoinLayers.contains(joinLayer)) {
				targetJoinLayers.add(joinQuery);
			}
		}

		// The warning is stored on the table, which makes the check at the top of this part skip
		// the search on later calls.
		if (targetJoinLayers.isEmpty()) {
			table.addWarning("The table is configured to display a feature as search result but no layer has a valid join on this table.", null,
					LOG_ERROR_CODE.NO_JOINING_LAYER);
			return joins;
		}
		// With several candidates the first is used, and the warning is written only once. For
		// example, with joins from layers A and B, A is kept.
		if (targetJoinLayers.size() > 1 && !table.hasWarning(LOG_ERROR_CODE.MANY_JOINING_QUERYRESULTS)) {
			final String layerNames = targetJoinLayers.toString();
			table.addWarning(
					"The table is configured to display a feature as search result but more than one layer query result defines a valid join on this table. Keep the first configuration: "
							+ layerNames,
					null, LOG_ERROR_CODE.MANY_JOINING_QUERYRESULTS);
		}

		final JOIN_Config queryJoin = targetJoinLayers.get(0);
		// A disabled first candidate is only logged; the method does not fall back to the second
		// candidate.
		if (queryJoin.isDisabled()) {
			Logs.CONFIG.debug("The search result from " + table + " can not be joined to a layer because the configuration " + queryJoin
					+ " is not valid");
		} else {
			joins.add(queryJoin);
		}
		return joins;
	}

	/** Evaluate field to match foreign records. */
	public static RESULTFIELD_Config getJoinResultField(final JOIN_Config joinConfig, final JoinType targetType) {
		// The source key is the default; TABLE_TO_LAYER switches to the target key, because there
		// the layer holds the source side.
		RESULTFIELD_Config joinField = (RESULTFIELD_Config) joinConfig.getKEY_SOURCE().getRef_Resultfield();
		if (targetType == JoinType.TABLE_TO_LAYER) {
			joinField = (RESULTFIELD_Config) joinConfig.getKEY_TARGET().getRef_Resultfield();
		}
		return joinField;
	}
}
