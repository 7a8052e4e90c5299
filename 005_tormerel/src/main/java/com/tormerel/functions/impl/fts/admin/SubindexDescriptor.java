package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.query.parser.sql.filter.ConditionParser;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.impl.filter.function.FilterFieldCollector;
import com.tormerel.functions.impl.fts.FtsHelper;
import com.tormerel.functions.impl.fts.config.util.FtsIdConverter;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A configuration helper object, that describes a search/result definition of an {@link AuthorizedProject} to be integrated in a {@link SubindexConfig}. Some
 * fields are prepared for a faster access (filter fields and search/result field lists).
 * 
 */
public class SubindexDescriptor implements Comparable {

	/**
	 * The default separator that will be used if no concatenator has been set at the result field configuration. Currently, a simple space was set.
	 */
	public static final String DEFAULT_SEPARATOR = " ";

	private String projectId;
	private UserLayer userQuery;
	private List<String> filterFields;

	private String resultFieldList;
	private String searchFieldList;

	/**
	 * Initialize this descriptor for the given user query and the supplied project.
	 * 
	 * @param project
	 * @param userQuery
	 */
	public SubindexDescriptor(AuthorizedProject project, UserLayer userQuery) {
		// The project identifier is stored as its string form, so ordering by compareIdentifier is
		// lexicographic: "10" sorts before "9".
		this.projectId = String.valueOf(project.getIdentifier());
		this.userQuery = userQuery;
		// Filter fields are collected before the field lists are built; a failure in the project
		// filter collection is recorded as a warning and those filter fields are left out.
		this.filterFields = collectFieldNames(project, userQuery);
		// Both field lists are built once here from the activated fields only and cached; later
		// configuration changes are not reflected until a new descriptor is created.
		this.resultFieldList = FieldListBuilder.build(getResultFields(true), FieldListType.RESULTFIELD_LIST,
				FtsHelper.getResultFieldOptions());
		this.searchFieldList = FieldListBuilder.build(getSearchFields(true, true), FieldListType.SEARCHFIELD_LIST,
				FtsHelper.getSearchFieldOptions());
	}

	private List<String> collectFieldNames(AuthorizedProject project, UserLayer userQuery) {
		List<String> result = new ArrayList<>();
		// Project filter fields come first, then user management fields; duplicates between the
		// two sources are kept.
		result.addAll(collectFilterFields(project, userQuery));
		result.addAll(collectUmFilterFields(userQuery));
		return result;
	}

	private List<String> collectFilterFields(AuthorizedProject project, UserLayer userQuery) {
		FILTER_FUNCTION_Config filterConfig = project.getProject().getConfig(FILTER_FUNCTION_Config.class);
		if (filterConfig != null) {
			try {
				// The data layer is cast to DynamicLayer, so a user query on any other layer type
				// fails here and goes through the catch block below.
				return new ArrayList<>(
						new FilterFieldCollector(filterConfig).collect((DynamicLayer<?>) userQuery.getDataLayer()));
			}
			catch (Exception e) {
				String message = "Failed to add a filterField of the project '" + projectId
						+ "' to the list of filter fields of the user query container '" + userQuery
						+ "'. It will therefore be neglected for the full-text search.";
				// Only the first failure adds a warning to the filter configuration, so repeated
				// indexing runs do not pile up identical warnings.
				if (filterConfig != null && !filterConfig.hasWarning(LOG_ERROR_CODE.FTS_WARNING)) {
					filterConfig.addWarning(message, e, LOG_ERROR_CODE.FTS_WARNING);
				}
				// After recording the warning the project filter fields are neglected.
				return new ArrayList<>();
			}
		}
		return new ArrayList<>();
	}

	private static List<String> collectUmFilterFields(UserLayer userQuery) {
		UserManagementService umService = UserManagementService.getInstance();
		// Without a user management service there are no where clauses to inspect, so no extra
		// filter fields are added.
		if (umService == null) {
			return new ArrayList<>();
		}
		List<String> umFields = new ArrayList<>();
		// This cast assumes every user layer passed here is a QueryLayer; any other implementation
		// throws ClassCastException outside the try block.
		QueryLayer queryLayer = (QueryLayer) userQuery;
		String serviceName = queryLayer.getMapService().getDisplayType();
		String layerName = queryLayer.getIdentifier();
		List<String> umFilterFields = new ArrayList<>();
		for (String umFilter : umService.getWhereClauses(serviceName, layerName)) {
			try {
				// A filter that fails to parse is logged and skipped, so one bad clause does not
				// stop the fields of the remaining clauses from being collected.
				umFields.addAll(collectConditionColumns(umFilter, queryLayer.getFeatureLayer().getDynamicLayer()));
			}
			catch (Exception e) {
				ThrowableUtil.create("Parsing of UM-filter failed. This should be investigated further. Skipping the UM filter '"
						+ umFilter + "' for indexing the layer '" + layerName + "' from '" + serviceName + "' for now.", e,
						CLIENT_ERROR_CODE.FTS_ERROR).log();
			}
		}
		// umFilterFields is never filled, so this trace output is never written; the collected
		// names are in umFields.
		if (!umFilterFields.isEmpty() && Logs.FTS_INDEX.isTraceEnabled()) {
			Logs.FTS_INDEX.trace("UM Filter fields for the layer '" + layerName + "' from the service '" + serviceName + "': "
					+ umFilterFields.toString());
		}
		return umFields;
	}

	private static List<String> collectConditionColumns(String umFilter, DynamicLayer<?> dynamicFeatureLayer) {
		// The user placeholder is removed before parsing so the condition can be parsed without a
		// concrete user; only the referenced columns matter here.
		Condition condition = ConditionParser.parse(new String(umFilter).replaceAll("<%user%>", ""),
				dynamicFeatureLayer);
		// A condition with a parse error contributes no fields rather than failing the descriptor.
		if (condition.getError() != null) {
			return new ArrayList<>();
		}
		List<String> filterFields = new ArrayList<>();
		for (Column column : dynamicFeatureLayer.getColumns()) {
			// Only searchable columns are taken, each name at most once, in the layer's column
			// order.
			if (column.isSearchable() && !filterFields.contains(column.getName()) && condition.containsColumn(column)) {
				filterFields.add(column.getName());
			}
		}
		return filterFields;
	}

	/**
	 * This method must not be called on this object; an assertion error is always thrown.
	 */
	@Override
	public int hashCode() {
		// hashCode and equals are blocked so descriptors cannot be used as keys in hash-based
		// collections; ordering goes through compareTo.
		throw new AssertionError("Calling hashCode() on this object is not supported at the moment.");
	}

	/**
	 * This method must not be called on this object; an assertion error is always thrown.
	 */
	@Override
	public boolean equals(Object obj) {
		throw new AssertionError("Calling equals() on this object is not supported at the moment.");
	}

	/**
	 * Compares this {@link SubindexDescriptor} with the given one by the field that builds up the identifier: {@link #projectId}.
	 * 
	 * @param descriptor
	 * @return
	 */
	public int compareIdentifier(SubindexDescriptor descriptor) {
		return projectId.compareTo(descriptor.projectId);
	}

	/**
	 * Returns the project identifier of the project where this definition originates from.
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * Returns the {@link UserLayer} where this definition originates from.
	 */
	public UserLayer getUserQuery() {
		return userQuery;
	}

	/**
	 * Returns the name of the layer that has been configured for creating a sub-index.
	 */
	public String getLayerName() {
		return userQuery.getDataLayer().getName();
	}

	/**
	 * Returns the definition expression that has been configured for this subindex creation.
	 */
	public String getDefinitionExpression() {
		return getLayer().getDefinitionExpression();
	}

	private DynamicLayer<?> getLayer() {
		return (DynamicLayer<?>) userQuery.getDataLayer();
	}

	private UserQuery getQuery() {
		return userQuery.getQuery();
	}

	/**
	 * Returns the complete feature query as a higher-level {@link AbstractQueryLayer} object.
	 */
	public AbstractQueryLayer getFeatureQuery() {
		// Only query layers are supported; a table-based user layer ends in a not-implemented
		// exception.
		if (userQuery instanceof AbstractQueryLayer) {
			return (AbstractQueryLayer) userQuery;
		}
		// not currently supported, just in case...
		throw UncheckedException.ni(
				"Creating a FTS subindex based on a table is not yet supported. Please use feature classes only.");
	}

	private QUERY_Config getQueryConfig() {
		return userQuery.getQuery().getConfig();
	}

	/**
	 * Returns the list of configured result fields (as a list). If no unrestricted result fields are configured, the columns of the layer are used.
	 */
	public final List<SubindexField> getResultFields(boolean activatedOnly) {
		Set<SubindexField> fields = new LinkedHashSet<>();
		if (getQueryConfig() != null && getQueryConfig().getQUERYRESULTS() != null
				&& getQueryConfig().getQUERYRESULTS().getQUERYRESULTS() != null) {
			for (QUERYRESULT_Config result : getQueryConfig().getQUERYRESULTS().getQUERYRESULTS()) {
				// Result definitions restricted to some users, or without result fields, are
				// skipped so the index only holds fields visible to everyone.
				if (result.getRestricted_For() != null || result.getRESULTFIELDS() == null) {
					continue;
				}
				fields.addAll(
						SubindexField.create(result.getRESULTFIELDS().getRESULTFIELDS(), userQuery, activatedOnly));
			}
		}
		// If no unrestricted result definition yields a field, all layer columns become result
		// fields.
		if (fields.isEmpty()) {
			fields.addAll(SubindexField.create(userQuery.getColumns(), userQuery, activatedOnly));
		}
		// The LinkedHashSet drops duplicates across several result definitions while keeping their
		// first-seen order.
		return new ArrayList<>(fields);
	}

	/**
	 * Returns the list of configured search fields (as a list).
	 * 
	 * @param activatedOnly
	 * @param internal
	 * @return
	 */
	public final List<SubindexField> getSearchFields(boolean activatedOnly, boolean internal) {
		List<SEARCHFIELD_Config> searchFields = new ArrayList<>();
		if (getQuery().getConfig().getSEARCHFIELDS() != null) {
			for (SEARCHFIELD_Config field : getQuery().getConfig().getSEARCHFIELDS().getSEARCHFIELDS()) {
				// With activatedOnly true every field passes this check, disabled ones included;
				// only false filters out disabled fields.
				boolean activated = activatedOnly || !field.isDisabled();
				// Likewise internal true admits fields meant only for external calls; false drops
				// them.
				boolean internalAccess = internal || !field.isExternalcall_Only();
				if (activated && internalAccess) {
					searchFields.add(field);
				}
			}
		}
		return SubindexField.create(searchFields, userQuery, activatedOnly);
	}

	/**
	 * Returns the list of configured result fields from this result definition, as prepared when this descriptor was created.
	 */
	public String getResultFieldList() {
		return resultFieldList;
	}

	/**
	 * Returns the list of configured search fields from this result definition, as prepared when this descriptor was created.
	 */
	public String getSearchFieldList() {
		return searchFieldList;
	}

	/**
	 * Returns the defined weighting of this subindex, taken from the query configuration.
	 */
	public double getWeighting() {
		return FtsIdConverter.getWeighting(getQueryConfig());
	}

	/**
	 * Returns the list of filter fields of the respective project and of the user management filters of the layer. If no filter fields can be determined, an
	 * empty list is returned.
	 */
	public List<String> getFilterFields() {
		return filterFields;
	}

	/**
	 * Returns the defined concatenator for this sub-index' suggestions if it was set and if the use is enabled through the FTS settings.
	 */
	public String getConcatenator() {
		if (getQueryConfig() != null && getQueryConfig().getQUERYRESULTS() != null
				&& getQueryConfig().getQUERYRESULTS().getQUERYRESULTS() != null) {
			// The concatenator of the first unrestricted result definition is used, even if it is
			// null; when the setting is off the default space is always returned.
			if (IndexSettings.isUseSeparatorForSuggestions()) {
				for (QUERYRESULT_Config result : getQueryConfig().getQUERYRESULTS().getQUERYRESULTS()) {
					if (result.getRestricted_For() == null && result.getRESULTFIELDS() != null) {
						return result.getRESULTFIELDS().getConcatenator();
					}
				}
			}
		}
		return DEFAULT_SEPARATOR;
	}

	@Override
	public int compareTo(Object o) {
		// Comparing with anything other than a SubindexDescriptor throws ClassCastException.
		return compareIdentifier((SubindexDescriptor) o);
	}
}
