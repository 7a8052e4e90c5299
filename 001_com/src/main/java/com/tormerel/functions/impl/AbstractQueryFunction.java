/*
 * Builds and tunes the result descriptions for queries on an application layer, and picks the
 * result field view used to show what a query returns. Subclasses supply the layer, target column
 * list, config parameter, condition and geometry source through the abstract getters, and the rest
 * is derived from them. The static buildQuery chain fills a fresh ResultDescription step by step:
 * row limit, sort, precision, lookup columns and the distinct flag. The user query lookup and the
 * subtract condition both read the current session (user, record sets, status tracker), so they
 * only work inside a request that has one.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.Dataset;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.QueryLimits;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractQueryFunction<R extends ParameterColumn<?>> implements QueryOptions {

	/**
	 * Fixed at construction and returned unchanged by getDisplayType; it is also passed on to
	 * every result field view this query creates.
	 */
	private final DisplayTarget targetDisplay;

	public AbstractQueryFunction(DisplayTarget targetDisplay) {
		super();
		this.targetDisplay = targetDisplay;
	}

	public abstract ServiceSource<?> getGeometryGroup();
	
	public abstract ResultDescription getQueryOptions();
	
	public abstract ApplicationLayer getColumn2();
	
	public abstract ConfigParameter getParameter();
	
	public abstract R getTarget();
	
	public abstract Condition getCondition();

	// -----------------------------------------

	@Override
	public final DisplayTarget getDisplayType() {
		return this.targetDisplay;
	}
	
	/**
	 * finds the user query container allowed for the current user on the layer,
	 * preferring queryable ones.
	 */
	public UserQueryContainer findUserQuery() {
		// The layer is compared with equals against each container's layer, so the first pass
		// looks only for queryable containers and the second accepts any container on the same
		// layer. Both passes keep the order given by getAllowed.
		final ApplicationLayer layer = getColumn2();
    	for (final UserQueryContainer queryUW :  SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, null)) {
    		if ( queryUW.isQueryable() && queryUW.getApplicationLayer().equals(layer) ) {
    			return queryUW;
    		}
    	}
    	for (final UserQueryContainer queryUW :  SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, null)) {
    		if ( queryUW.getApplicationLayer().equals(layer) ) {
    			return queryUW;
    		}
    	}
    	// Reached when the user has no container for this layer; with assertions off the caller
    	// gets null.
    	assert false : "Mantis 17152 : check the rights of the current user on " + getColumn2();
		return null;
	}
	
	/**
	 * summarizes the state how querying an application layer will be possible 
	 */
	public QueryGeometryMode getGeometryOptions() {
		// Only map layers are checked for a usable shape field. Any other layer goes straight to
		// the mode chosen from the target's class.
		if (getColumn2() instanceof MapLayer) {
			final LayerField geoField = ((MapLayer)getColumn2()).getShapeField();
			// The geometry is unusable if the shape field has no name, the target is void, or the
			// target has no column with that name.
			if (geoField == null || Objects.isVoid(geoField.getName()) || Objects.isVoid(getTarget()) 
					|| getTarget().getColumn(geoField.getName()) == null) {
				return QueryGeometryMode.NO_GEOMETRY;
			}
		}
		return QueryGeometryMode.forLayerClass(getTarget().getClass());
	}
	
	public final boolean logLinkedResource() {
		// Only layers that are SelectableResource are logged; for any other layer nothing is
		// written and false is returned.
		final SelectableResource layer = getLinkedLayer();
		if (layer != null) {
			LogKey.RESOURCE.put(layer.toString());
			return true;
		}
		return false;
	}
	
	@Override
	public long getId2() {
		// With no options, or options without a max row count, there is no limit and
		// Long.MAX_VALUE stands for it; otherwise the configured row count is returned.
		final ResultDescription params = getQueryOptions();
		if (params == null) {
			return Long.MAX_VALUE;
		}
		return (params.getMaxRows() != null) ? params.getMaxRows().intValue() : Long.MAX_VALUE;
	}

	
	// ------------------------------- Using Qresult Fields --------------------------------
	
	/**
	 * creates the result fields for this query's layer and display target.
	 * 
	 * @param config
	 * @param bundle
	 * @param fieldType
	 */
	protected AbstractQueryResult createResultFields(final QUERYRESULT_Config config, 
			final RESOURCE_BUNDLE bundle, 
			final FieldUsage fieldType) {
		// Passes this query's own layer, display target and writable flag to the full factory
		// below.
		return createResultFields(config, bundle, getColumn2(), getDisplayType(), isWritable(), fieldType);
	}

	/**
	 * whether the result fields of this query are flagged as writable; like the static
	 * factory below, a query flags them unless it says otherwise.
	 */
	protected boolean isWritable() {
		return true;
	}

	/**
	 * whether the records found by this query can be selected; a query says so
	 * where its records may be selected, e.g. for editing.
	 */
	public boolean isSelectable() {
		return false;
	}
	
	/**
	 * creates result fields flagged as writable
	 */
	public static AbstractQueryResult createResultFields(final QUERYRESULT_Config config, 
			final RESOURCE_BUNDLE bundle, 
			final ApplicationLayer layer, 
			final DisplayTarget displayType,
			final FieldUsage fieldType) {
		return createResultFields(config, bundle, layer, displayType, true, fieldType);
	}
	
	/**
	 * without a config or without configured result fields, the fields are
	 * taken from the layer itself.
	 */
	public static AbstractQueryResult createResultFields(final QUERYRESULT_Config config, 
			final RESOURCE_BUNDLE bundle, 
			final ApplicationLayer layer, 
			final DisplayTarget displayType,
			final boolean writable,
			final FieldUsage fieldType) {
		// Without a config, the bundle is passed through unchanged and may be null. With a config,
		// a missing bundle is resolved from the config's name chain.
		if (config != null) {
			RESOURCE_BUNDLE bundleObject = bundle;
			if (bundleObject == null) {
				bundleObject = resolveResultBundle(config);
			}
			// ResultFieldsQueryNoProject takes no writable flag, so the flag only reaches
			// QueryResultView, when result fields are configured.
			if (config.getRESULTFIELDS() == null) {
				return new ResultFieldsQueryNoProject(layer, config, bundleObject, displayType, fieldType);
			}
			return new QueryResultView(layer, config, bundleObject, displayType, writable, fieldType);
		}
		return new ResultFieldsQueryNoProject(layer, null, bundle, displayType, fieldType);
	}
	
	/**
	 * groups the queries by their geometry source, keeping their order
	 */
	@SuppressWarnings("unchecked")
	public static <Q extends AbstractQueryFunction<?>> Map<ServiceSource<?>, List<Q>> groupByGeometry(final List<Q> queries) {
		// LinkedHashMap keeps the groups in the order each source is first seen. For queries
		// A(s1), B(s2), C(s1) the result is {s1: [A, C], s2: [B]}.
		final Map<ServiceSource<?>, List<Q>> result = new LinkedHashMap<ServiceSource<?>, List<Q>>();
		for (final AbstractQueryFunction<?> queryFunction : queries) {
			final ServiceSource<?> sourceLayer = queryFunction.getGeometryGroup();
			if (!result.containsKey(sourceLayer)) {
				result.put(sourceLayer, new ArrayList<Q>());
			}
			// The cast only restores the element type Q that the loop variable dropped.
			result.get(sourceLayer).add((Q)queryFunction);
		}
		return result;
	}
	
	// --------------------------------------- Query Options Manipulation --------------------------------------
	
	/**
	 * limits the query options to the project's maximum number of suggestions
	 * and fetches all of them.
	 */
	protected void applyMaxSuggestions() {
		// Requires getQueryOptions to return the same non-null object on both calls; the project
		// is found from this query's config parameter.
		getQueryOptions().setMaxRows(Project.fromParameter(getParameter())
				.getConfig(DEFAULTS_COMMON_Config.class).getMax_Suggestions().intValue());
		getQueryOptions().setFetchAll();
	}

	/**
	 * a static factory method to build a query for the given label
	 * @param layer
	 * @param limit - if this is not positive or not below the project's row limit,
	 * the default of the current session's project is used.
	 */
	protected static ResultDescription buildQuery(ApplicationLayer layer, ParameterColumn<?> label, int limit) {
		// The steps each set a different part of the fresh description, so their order only
		// matters for readability.
		final ResultDescription query = ResultDescription.create();
		setLimit(resolveLimit(limit), query);
		setPrimaryColumn(label, query);
		setPrecision(layer, query);
		setColumns(label, query);
		applyFlagIfSet(label, query);
		return query;
	}

	private static int resolveLimit(int limit) {
		// Example with a max row count of 1000: a limit of 50 is kept, while 0, -3, 1000 or 5000
		// all fall back to the session project's max features.
		if (limit <= 0 || limit >= QueryLimits.getMaxRowCount()) {
			return ProjectSession.getCurrent().getProject().getMaxFeatures();
		}
		return limit;
	}
	
	private static void setLimit(int limit, final ResultDescription query) {
		query.setMaxRows(limit);
	}
	
	private static void setPrimaryColumn(ParameterColumn<?> label, final ResultDescription query) {
		// Sorts by the column list's current comparator, which is ascending on the layer's primary
		// column unless it was replaced.
		query.setSort(label.getComparator());
	}

	private static void setPrecision(ApplicationLayer layer, final ResultDescription query) {
		final FieldPrecision displayPrecision = ProjectSession.getCurrent().getProject().getPrecisionSettings().getResultPrecision();
		// -1 is stored when both isSupportsEsriPrecision and isUsingEsriPrecision hold. Otherwise
		// the configured number of decimal digits is stored, for example 2.
		if (layer.isSupportsEsriPrecision() && displayPrecision.isUsingEsriPrecision()) {
			query.setPrimaryColumnIndex(-1);
		} else {
			query.setPrimaryColumnIndex(displayPrecision.getNumberOfDecimalDigits());
		}
	}
	
	private static void setColumns(ParameterColumn<?> label, final ResultDescription query) {
		query.addLookupColumns(label.getColumns());
	}
	
	private static void applyFlagIfSet(ParameterColumn<?> label, final ResultDescription query) {
		if (label.isDistinct()) {
			query.setDistinct();
		}
	}

	// ------------------------------------------- misc -------------------------------------------
	
	/**
	 * when subtracting from a selection, restricts the query to the records
	 * remembered for the layer's view.
	 * @param searchMode
	 * @return null if no restriction applies
	 */
	protected Condition getSubtractCondition(final Selection_Type_List searchMode) {
		// Only the SUBTRACT mode restricts the query; every other mode returns null, meaning no
		// extra condition.
		if (searchMode != Selection_Type_List.SUBTRACT) {
			return null;
		}
		
		final DataColumn primaryColumn = getColumn2().getPrimaryColumn();
		// A virtual primary column cannot be filtered on, so no restriction is added.
		if (primaryColumn.isVirtual()) {
			return null;
		}
		// find the record sets remembered for the layer's view
		final List<?> matchingSets = RecordSetManager.getRecordSetList()
				.getRecordSetsByView(getColumn2().getNewGenIdentifier());
		// At most one record set is expected per view. The element is cast to LayerSelection
		// without a check.
		assert matchingSets.size() <= 1 : "expected to find only not more than one "
			+ "recordset referring to view: " + getColumn2().getNewGenIdentifier().toString() 
			+ ", found:" + matchingSets.size();
		if (matchingSets.size() == 1) {
			final LayerSelection foundSet = (LayerSelection) matchingSets.get(0);
			// With remembered keys, the query is restricted to records whose primary key is among
			// them.
			if (foundSet.getSelectedKeys().length > 0) {
				final Condition onlyMemorizedRecords = CompChoice.inCondition(primaryColumn, 
						foundSet.getSelectedKeys());
				return onlyMemorizedRecords;
			}
			// With no keys, or no record set at all, the user is told there is nothing to reduce.
			// An always-false condition is returned so the subtraction matches no records.
			StatusTracker.getInstanceFromSession().setUserMessage(
				CLIENT_ERROR_CODE.NO_REDUCE_RECORDSET
				);
			return CompConstant.alwaysFalse();
		}
		StatusTracker.getInstanceFromSession().setUserMessage(
				CLIENT_ERROR_CODE.NO_REDUCE_RECORDSET
				);
		return CompConstant.alwaysFalse();
	}

	protected static RESOURCE_BUNDLE resolveResultBundle(final QUERYRESULT_Config config) {
		// Looks for a name in this order: the result config's own name, then its query's name,
		// then the alias of the query's parent layer or the table name of its parent dataset. If
		// the parent is neither, a warning is logged and null is returned.
		RESOURCE_BUNDLE returned = config.getQueryresult_Name();
		if (returned == null) {
			final QUERY_Config query = config.getAncestor(QUERY_Config.class);
			returned = query.getQuery_Name();
			if (returned == null) {
				final ConfigParameter queryParent = query.getParent();
				if (queryParent instanceof LAYER_Config) {
					final LAYER_Config layerConfig = (LAYER_Config)queryParent;
					returned = MapStateBuilder.getLayerAlias(layerConfig);
				} else if (queryParent instanceof Dataset) {
					final Dataset aConfigDataset = (Dataset)queryParent;
					returned = aConfigDataset.getTable_Name();
				} else {
					ThrowableUtil.logWarning(Logs.GEOSERVER, "no result fields name resolvable", null);
				}
			}
		}
		return returned;
	}

	private SelectableResource getLinkedLayer() {
		final ApplicationLayer layer = getColumn2();
		if ( layer instanceof SelectableResource ) {
			return (SelectableResource)layer;
		}
		return null;
	}
	
	/**
	 * the projection of the user query, if the target is multi-select
	 */
	public Optional<ProjectionSelectionResult> findEsriOptions() {
		// findUserQuery is run anew for each of these checks, and each run reads the current
		// user's allowed containers again.
		if (getTarget().isMultiSelect() && findUserQuery() != null 
				&& findUserQuery().getCrs() != null) {
			return Optional.of(findUserQuery().getCrs());
		}
		return Optional.empty();
	}

	// --------------------------------------------- Diagnostics --------------------------------------------

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("targetDisplay", this.targetDisplay);
		// Calls getGeometryOptions, which calls getTarget, so the abstract getters must already
		// work when toString is called.
		builder.append("geometryOptions", getGeometryOptions());
		builder.append("condition", getCondition());
		return builder.toString();
	}
}
