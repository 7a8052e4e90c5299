/*
 * Binds a configured WFS feature type to the matching feature type on its WFS service. Its
 * qualified name is built from the config's namespace URI and technical name. The matching service
 * type is wrapped, with its first field settings, as the queryable layer. The constructor scans
 * the stored queries for searchable comparisons; when any are found, each service connector built
 * afterwards has caching disabled. initSearchFieldCaches can preload the values of search fields
 * used by such comparisons, logging failures instead of stopping. The base-class hooks
 * createQueryableLayer, findQueryableLayer and getPrimaryColumnName are implemented by these
 * lookups.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.NAMESPACE_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.SYN_CONDITION_Config;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.config.project.table.WfsFeatureTypeConfigParameter;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.geoserver.ServiceState;
import com.tormerel.functions.geoserver.capabilities.ComparisonOperator;
import com.tormerel.functions.geoserver.capabilities.FieldSettings;
import com.tormerel.functions.geoserver.wfs.ServiceFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsServiceConfig;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.querying.QueryableLayer;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.querying.user.field.UserSearchField;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Metadata of a WFS Feature type
 */
public class WfsFeatureType extends com.tormerel.functions.data.layer.config.ConfiguredLayer {
	/**
	 * Set once from raw config in the constructor and read on every loadWfsService call.
	 */
	private boolean hasStoredQueryComparison;

	public WfsFeatureType(FEATURE_TYPE_Config config) {
		super(new WfsFeatureTypeConfigParameter(config));
		hasStoredQueryComparison = hasStoredQueryComparison(config.getQUERY());
	}

	protected String primaryColumnName(ServiceFeatureType<?, ?> featureType) {
		return featureType.getPrimaryColumn().getIdentifier();
	}

	/**
	 * Does anything only when the user search has a search config with value caching switched on
	 * and lists search field configs. Each configured field whose column resolves to a
	 * UserSearchField is cached; other column kinds are skipped.
	 */
	public void initSearchFieldCaches() {
		if (((getUserSearch() != null && getUserSearch().getSearchConfig() != null && getUserSearch().getSearchConfig().isCache_Search_Values()) && getUserSearch().getSearchFieldConfigs() != null)) {
			for (SEARCHFIELD_Config sfConfig : getUserSearch().getSearchFieldConfigs()) {
				SearchColumn column = getSearchColumn(sfConfig.getSelfield());
				if (column instanceof UserSearchField) {
					cacheFieldValues(column);
				}
			}
		}
	}

	/**
	 * Loads values once for every stored query that compares this column with a searchable
	 * comparison, limited by the query config's max-features value. An UncheckedException is only
	 * logged as a warning, so the remaining queries and fields are still processed.
	 */
	private void cacheFieldValues(SearchColumn searchColumn) {
		for (UserStoredQuery storedQuery : getUserSearch().getStoredQueries()) {
			Syn_Comparison comparison = storedQuery.getComparison(searchColumn);
			if (comparison == null || !isSearchableComparison(comparison)) {
				continue;
			}

			// A comparison with a BIG_INPUT_LIST is treated as multi-valued; one with only an
			// INPUT_LIST is not.
			boolean isMultipleValues = comparison.getBIG_INPUT_LIST() != null;

			try (ProgressLog progressLog = new ProgressLog("Initializing WFS Searchfield Cache. Field: " + searchColumn.getFieldName(), Logs.CONTROLLER)) {
				((UserSearchField) searchColumn).getCachedValues(ConditionFilter.DEFAULT, isMultipleValues,
						((UserSearchField) searchColumn).getValuesWithinLimit(getQueryConfig().getMaxfeaturesreturned(), false),
						progressLog);
			} catch (UncheckedException e) {
				Logs.CONTROLLER.warn("Failed to get values for cache for field " + searchColumn.getFieldName() + ", the programm will "
						+ "try again later when the search is opened for the first time.", e);
			}
		}
	}

	/**
	 * For example, INPUT_LIST without a hierarchical position is searchable, position "1" with no
	 * text or advanced-list input is searchable, and INPUT_LIST at position "2" is not.
	 */
	private static boolean isSearchableComparison(Syn_Comparison comparison) {
		return hasListInputWithoutPosition(comparison) || isHierarchicalOne(comparison);
	}

	private static boolean hasListInputWithoutPosition(Syn_Comparison comparison) {
		return comparison.getHierarchical_Pos() == null
				&& (comparison.getBIG_INPUT_LIST() != null || comparison.getINPUT_LIST() != null);
	}

	private static boolean isHierarchicalOne(Syn_Comparison comparison) {
		return "1".equals(comparison.getHierarchical_Pos()) && comparison.getINPUT_TEXT() == null && comparison.getINPUT_LIST_ADVANCED() == null;
	}

	/**
	 * Loads the connector, then rejects a service that is not yet initialized with
	 * SERVICE_NOT_INITIALIZED. It returns the first matching service type and never returns null.
	 * When nothing matches, or the service lists no feature types, it disables the config and
	 * throws the exception that disable returns.
	 */
	protected ServiceFeatureType<?, ?> findFeatureType() {
		WfsConnector<?> service = loadWfsService();
		QName featureTypeName = getQName();
		if (service.getState() == ServiceState.NOT_INITIALIZED) {
			throw new UncheckedException(
					"The WFS feature type " + featureTypeName + " may be initialized later, after the initialization of "
							+ service, null, LOG_ERROR_CODE.SERVICE_NOT_INITIALIZED);
		}
		List<? extends ServiceFeatureType<?, ?>> featureTypes = service.getFeatureTypes();
		if (featureTypes != null) {
			for (ServiceFeatureType<?, ?> ft : featureTypes) {
				// The exact qualified-name test runs before the namespace skip, so a namespaced
				// type can still match fully.
				if (ft.getQualifiedName().equals(featureTypeName)) {
					return ft;
				}
				// Only service types without a namespace and with a local part may fall back to a
				// local-part match. For example, a config name {ns}roads matches a service type
				// named roads that has no namespace.
				if (ft.hasNamespace() || ft.getQualifiedName().getLocalPart() == null) {
					continue;
				}
				if (ft.getQualifiedName().getLocalPart().equals(featureTypeName.getLocalPart())) {
					return ft;
				}
			}
			throw getFeatureTypeConfig().disable("No WFS feature type " + featureTypeName + " defined on the service " + service + ". "
					+ "The service defines following Feature Types: " + featureTypes.toString(), null, CLIENT_ERROR_CODE.WFS_FEATURE_TYPE_NOT_DEFINED, featureTypeName);
		}
		throw getFeatureTypeConfig().disable("No WFS feature type " + featureTypeName + " defined on the service " + service + ". "
				+ "The service defines no Feature Type.", null, CLIENT_ERROR_CODE.WFS_FEATURE_TYPE_NOT_DEFINED, featureTypeName);
	}

	/**
	 * Only the first entry of the field settings list is kept, and settings stay null when the
	 * service reports none.
	 */
	protected WfsFeatureTypeWrapper createFeatureTypeWrapper(String initisalizedLayerFqId) {
		ServiceFeatureType<?, ?> featureType = findFeatureType();
		List<? extends FieldSettings> fs = featureType.getFieldSettingsList();
		FieldSettings settings = null;
		if (fs != null) {
			settings = Project.firstOf(fs);
		}
		return new WfsFeatureTypeWrapper(featureType, settings);
	}

	@Override
	public boolean hasColumns() {
		// Repeats the full service lookup on every call, so it can throw the same exceptions as
		// findFeatureType.
		ServiceFeatureType<?, ?> featureType = findFeatureType();
		return featureType != null && featureType.getColumns() != null;
	}

	@Override
	public String getIdentifier() {
		// QName.toString gives the {namespace}localPart form, or just the local part when the
		// namespace URI is empty.
		return String.valueOf(getQName());
	}

	public QName getQName() {
		// The QName constructor throws IllegalArgumentException when the technical name is null.
		return new QName(getNamespaceUri(), getFeatureTypeConfig().getTechnical_Name());
	}

	@Override
	public boolean hasFieldSettings() {
		return getFeatureTypeDescriptor().getFieldSettings() != null;
	}

	@Override
	public boolean supportsEqualsFilter() {
		// Needs both field settings on the descriptor and EQUALS support in the service's filter
		// capabilities; the connector is loaded again on each call.
		return hasFieldSettings() && loadWfsService().getFilterCapabilities().supports(ComparisonOperator.EQUALS);
	}

	@Override
	public String getUniqueId() {
		return getIdentifier();
	}

	public FEATURE_TYPE_Config getFeatureTypeConfig() {
		return ((FEATURE_TYPE_Config) getConfig());
	}

	/**
	 * The cast holds only when the base class's queryable layer is the wrapper made by
	 * createQueryableLayer.
	 */
	public WfsFeatureTypeWrapper getFeatureTypeDescriptor() {
		return (WfsFeatureTypeWrapper) super.getQueryableLayer();
	}

	private String getNamespaceUri() {
		// Assumes the namespace reference is a NAMESPACE_Config; any other type makes the cast
		// throw ClassCastException.
		return ((NAMESPACE_Config) getFeatureTypeConfig().getRef_Namespace()).getUri();
	}

	/**
	 * Builds a fresh connector config from the referenced WFS service on each call and obtains the
	 * connector through WfsConnector.forConfig.
	 */
	private WfsConnector<?> loadWfsService() {
		WFS_SERVICE_Config wfsService = (WFS_SERVICE_Config) getFeatureTypeConfig().getRef_Mapservice();
		WfsServiceConfig serviceConfig = new WfsServiceConfig(wfsService);
		if (hasStoredQueryComparison) {
			serviceConfig.setCacheEnabled(false);
		}
		WfsConnector<?> serviceDesc = WfsConnector.forConfig(serviceConfig);
		UncheckedException error = serviceDesc.getInitError();
		// An init error recorded on the connector is rethrown, so every caller sees the service
		// failure as an exception.
		if (error != null) {
			throw error;
		}
		return serviceDesc;
	}

	/**
	 * Returns false for a null config or a missing stored-query container or list; otherwise it
	 * returns true as soon as one stored query has a searchable comparison.
	 */
	public static boolean hasStoredQueryComparison(QUERY_Config cfg) {
		if (cfg == null || cfg.getSTOREDQUERIES() == null || cfg.getSTOREDQUERIES().getSTOREDQUERIES() == null) {
			return false;
		}
		for (STOREDQUERY_Config squery : cfg.getSTOREDQUERIES().getSTOREDQUERIES()) {
			if (hasComparisonCondition(squery)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks top-level comparisons and, one level down, the comparisons inside condition groups;
	 * any other condition type is ignored.
	 */
	private static boolean hasComparisonCondition(STOREDQUERY_Config squery) {
		for (ConditionConfig condition : squery.getConditions()) {
			if (condition instanceof Syn_Comparison && isSearchableComparison((Syn_Comparison) condition)) {
				return true;
			} else if (condition instanceof SYN_CONDITION_Config && hasComparisonInGroup((SYN_CONDITION_Config) condition)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasComparisonInGroup(SYN_CONDITION_Config gc) {
		for (Syn_Comparison comparison : gc.getConditions()) {
			if (isSearchableComparison(comparison)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public QueryableLayer getQueryableLayer() {
		return getFeatureTypeDescriptor();
	}

	@Override
	protected QueryableLayer createQueryableLayer(String initialized_fqId) {
		return createFeatureTypeWrapper(initialized_fqId);
	}

	@Override
	protected QueryableLayer findQueryableLayer() {
		// Returns the raw service feature type, not the wrapper produced by createQueryableLayer.
		return findFeatureType();
	}

	@Override
	protected String getPrimaryColumnName(QueryableLayer layer) {
		// The cast requires a ServiceFeatureType, as returned by findQueryableLayer; passing a
		// wrapper here would throw ClassCastException.
		return primaryColumnName((ServiceFeatureType<?, ?>) layer);
	}

	@Override
	public ConfigParameter getLayerConfig() {
		return getFeatureTypeConfig();
	}

	/**
	 * Same wrapper object as getQueryableLayer and getFeatureTypeDescriptor.
	 */
	@Override
	public DataSource getLayerDataSource() {
		return getFeatureTypeDescriptor();
	}
}
