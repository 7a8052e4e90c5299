package com.tormerel.functions.impl.userqueries.layers;

import com.tormerel.comm.measure.Range;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.CLUSTERING_Config;
import com.tormerel.core.config.project.COPY_CENTROID_TO_CLIPBOARD_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.Queryresult_Restriction_Type_List;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.SYN_CONDITION_Config;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.crs.ProjectionSelector;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter2.FilterFactory;
import com.tormerel.functions.impl.filter2.QueryFilter;
import com.tormerel.functions.impl.filter2.StoredQueryFilter;
import com.tormerel.functions.impl.filter3.LayerSettings;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.lookup.LookupWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a query layer corresponding to a defined query from server configuration
 */
public class ConfiguredQueryLayer<T extends ServiceType> extends UserQueryLayer {

	/** the maptip on this layer */
	private final MAPTIP_Config maptip;
	/** the resulthandle on this layer if any defined */
	private ImageResource resultHandle;
	/** the clustering on this layer if any defined */
	private CLUSTERING_Config clustering;
	/** the cluster scale range which applies on the layer */
	private Range<Double> clusterScaleRange;
	/** the thematic mapping on this layer if any defined */
	private ThematicMapping<?> thematicMapping;
	/** the crs for the layer if any configured */
	private final ProjectionSelectionResult crs;
	/** this indicates, that the raster catalog filter still has to be loaded via polyfc */
	private boolean usePolyfc;

	/**
	 * Creates a new query layer based on the specified configuration
	 * @param config
	 *            the configuration to build the layer from
	 * @param service
	 *            the parent service
	 * @param rights
	 *            the rights on the layer
	 * @param layer
	 *            the underlying layer
	 * @param parent
	 *            the parent node
	 */
	public ConfiguredQueryLayer(LAYER_Config config, ServiceSource<T> service, LayerRights rights, Layer2<T> layer, MapViewNode parent) {
		super(config, service, rights, layer, parent);
		if(config.getMAPTIP() != null) {
			// just ensure the maptip configuration is valid here
			final int scale_limit = TimeoutAndScaleUtils.computeVisibleScale(layer, config.getMAPTIP(), null);
			final int maxScale = TimeoutAndScaleUtils.computeMaxScale(layer, config.getMAPTIP(), null);
			// A maptip is dropped only when both limits are positive and maxScale is not below
			// scale_limit; a non-positive value on either side disables the check. For example,
			// scale_limit 5000 with maxScale 10000 is rejected, while 10000 with 5000 is kept.
			if(maxScale > 0 && scale_limit > 0 && maxScale >= scale_limit) {
				ThrowableUtil.logWarning(Logs.CONFIG, "invalidating a maptip configuration because of an invalid scale configuration on maptip (layer: " + layer.getName() + ", scale_limit: " + scale_limit + ", maxScale: " + maxScale + "), maxScale is expected to always have a smaller value than scale_limit.", null);
				maptip = null;
			} else {
				maptip = config.getMAPTIP();
			}
		} else {
			maptip = null;
		}
		
		
		this.clustering = null;
		this.clusterScaleRange = null;
		
		if(config.getCLUSTERING() != null && config.getCLUSTERING().isUse()) {
			// Clustering is only accepted on selectable layers, so isSelectable() must already
			// answer correctly here. It reads the config and the superclass state set up by the
			// super constructor.
			if(isSelectable()) {
				// just ensure the clustering is valid here
				final int scale_limit = config.getCLUSTERING().getScale_Limit().intValue();
				final int maxScale = config.getCLUSTERING().getMaxscale().intValue();
				// Same rule as for maptips, but both limits are read straight from the clustering
				// config. If the check fails, clustering and clusterScaleRange stay null from the
				// reset above.
				if(maxScale > 0 && scale_limit > 0 && maxScale >= scale_limit) {
					ThrowableUtil.logWarning(Logs.CONFIG, "invalidating a clustering configuration because of an invalid scale configuration on clustering (layer: " + layer.getName() + ", scale_limit: " + scale_limit + ", maxScale: " + maxScale + "), maxScale is expected to always have a smaller value than scale_limit.", null);
				} else {
					clustering = config.getCLUSTERING();
					// The range is built only after validation, so clustering and
					// clusterScaleRange are either both set or both null.
					clusterScaleRange = Range.getScaleRange(clustering.getScale_Limit().doubleValue(), clustering.getMaxscale().doubleValue());
				}
			} else {
				ThrowableUtil.logWarning(Logs.CONFIG, "invalidating a clustering configuration because spatial selection is not enabled for that layer (layer: " + layer.getName() + ")", null);
			}
		}
		
		// With lazy initialization the mapping is built on the first call to parseQueryFilter
		// instead of during construction.
		if(!ApplicationLifecycle.getInstance().isLazyInitialization()) {
			this.buildThematicMapping();
		}

		usePolyfc = false;
		if(layer.getType() == Layer_Type_List.RASTER___CATALOG && config.getRASTERCHOICE() != null) {
			// on raster catalogs without polyfc we instantly get the filter
			final GeoService geoService = ServiceDispatcher.INSTANCE.getService(service);
			// A renderable queryable service that is not available counts as a cached service. Its
			// raster catalog config is ignored, and no attribute filter is set.
			if(!service.isAvailable() && geoService instanceof QueryableService && ((QueryableService)geoService).isRenderable()) {
				ThrowableUtil.logWarning(Logs.CONFIG, "ignoring raster catalog configuration of layer (" + getSourceIdentifier() + ") because the layer is contained in a cached service", null);
			} else {
				final String extCallId = config.getQUERY() != null ? config.getQUERY().getExtcallid() : null;
				// super.getCollector() is used on purpose. The override below might trigger the
				// polyfc resolution, which does not apply to this branch.
				super.getCollector().setService(new AttributeFilter(this, getPrimaryColumn(), extCallId));
			}
		} else if(config.getRASTERCHOICE_POLYFC() != null) {
			// for a raster catalog layer using POLYFC the filter is loaded lazily on first access of the collector
			this.usePolyfc = true;
		}

		// The crs is assigned after the filters because the field is final. createCrs only reads
		// the query config.
		this.crs = createCrs();
		applyQueryFilter();
	}

	@Override
	public final boolean hasNullValueDisplay() {
		return getConfig4().isShow_Null_Values();
	}

	/**
	 * Gets the maptip configured on this layer
	 * @return the maptip definition or null if none defined for this layer
	 */
	public MAPTIP_Config getMaptip() {
		return this.maptip;
	}
	
	/**
	 * Gets the resulthandle handle on this layer if any defined
	 * @return the resulthandle on this layer
	 */
	public ImageResource getResultHandle() {
		return this.resultHandle;
	}
	
	/**
	 * Sets the resulthandle on this layer
	 * @param resultHandle
	 *            the resulthandle 
	 */
	public void setResultHandle(ImageResource resultHandle) {
		this.resultHandle = resultHandle;
	}
	
	/**
	 * Gets the configured free labeling results.
	 * @return the list of configured results
	 */
	public List<QUERYRESULT_Config> getFreeLabelingResults() {
		return filterQueryResults(Queryresult_Restriction_Type_List.FREE___LABELING);
	}
	
	/**
	 * Gets the configured multifeature free labeling results.
	 * @return the list of configured results
	 */
	public List<QUERYRESULT_Config> getMultifeatureFreeLabelingResults() {
		return filterQueryResults(Queryresult_Restriction_Type_List.MULTIFEATURE___FREE___LABELING);
	}

	/**
	 * Gets the configured k5 labeling results.
	 * @return the list of configured results
	 */
	public List<QUERYRESULT_Config> getK5LabelingResults() {
		return filterQueryResults(Queryresult_Restriction_Type_List.K_5___LABELING);
	}
	
	/**
	 * Filters the configured query results by the specified restriction type
	 * @param restrictionType
	 *            the type to filter for
	 * @return the matching query results
	 */
	private List<QUERYRESULT_Config> filterQueryResults(Queryresult_Restriction_Type_List restrictionType) {
		final List<QUERYRESULT_Config> result = new ArrayList<>();
		final QUERY_Config config = getQueryConfig();
		if(config != null && config.getQUERYRESULTS() != null) {
			for(final QUERYRESULT_Config queryResult : config.getQUERYRESULTS().getQUERYRESULTS()) {
				if(queryResult.getRestricted_For() == restrictionType) {
					result.add(queryResult);
				}
			}
		}
		return result;
	}
	
	/**
	 * @return the maptip configuration of the layer (timeouts, buffer, query result), null if the
	 *         layer has none; see {@link #getMaptip()}
	 */
	public MAPTIP_Config getLayerCategory() {
		return getMaptip();
	}

	/**
	 * Gets the clustering configuration
	 * @return the clustering or null if currently clustering is not supported by configuration
	 */
	public CLUSTERING_Config getClustering() {
		return this.clustering;
	}
	
	/**
	 * Gets the cluster scale range within which the clustering applies
	 * @return the clustering scale range
	 */
	public Range<Double> getClusterScaleRange() {
		return this.clusterScaleRange;
	}
	
	/**
	 * Configures that no persistent clustering is present on this layer
	 */
	public void clearClustering() {
		this.clustering = null;
		this.clusterScaleRange = null;
	}
	
	@Override
	public void setUserQuery(final UserQuery userQuery) {
		super.setUserQuery(userQuery);
		// Filters are recomputed whenever the user query changes. A null query still gets the
		// external filter.
		applyFilters(userQuery);
	}
	
	/**
	 * Applies the configured filters.
	 * @param userQuery
	 *            the query to use for filter computation
	 */
	private void applyFilters(final UserQuery userQuery) {
		if(userQuery != null) {
			applySearchFilter(userQuery);
		}
		// external call filter is attached regardless of search
		applyExtFilter();
	}

	/**
	 * Applies a filter according to the search if configured to do so
	 * @param userQuery
	 *            the query 
	 */
	private void applySearchFilter(final UserQuery userQuery) {
		// first check if we need to apply our own search filter
		if(userQuery.getQueryConfig().isUse_Search_As_Filter()) {
			addSearchFilter();
		}

		// Stored query filters are consulted only when no search filter was set just before.
		if(getCollector().getFilter() == null) {
			// apply filters according to stored query configurations
			applyStoredQueryFilters(userQuery);
		}
	}
	
	/**
	 * Adds a filter according to the search.
	 */
	public StoredQueryFilter addSearchFilter() {
		final StoredQueryFilter uidFilter = FilterFactory.createUidFilter(this);
		getCollector().setFilter(uidFilter);
		return uidFilter;
	}
	
	/**
	 * Computes the filter from enabled stored queries directly
	 * @param userQuery
	 *            the query
	 */
	private void applyStoredQueryFilters(final UserQuery userQuery) {
		// One enabled stored query that uses search as a filter is enough. Adding the same uid
		// filter again would change nothing, hence the break.
		for(final UserStoredQuery query : userQuery.getEnabledStoredQueries()) {
			if(query.isUseSearchAsFilter()) {
				addSearchFilter();
				break;
			}
		}
	}
	
	/**
	 * Applies the external configured filter
	 */
	private void applyExtFilter() {
		if(getConfig4() != null && getConfig4().getEXT_FILTER() != null) { 
			// An external filter needs a query id. Without one it is skipped with a warning
			// instead of being attached.
			if(!Objects.isVoid(QueryFilter.queryIdOf(this))) {
				getCollector().setProfile(FilterFactory.createExtFilter(getConfig4().getEXT_FILTER(), this));
			} else {
				ThrowableUtil.logWarning(Logs.CONFIG, "disabling configured external call filter on layer (" + getDisplayName() + ") because the layer's query has no extcallid configured.", null);
			}			
		}
	}

	@Override
	public ThematicMapping<?> parseQueryFilter() {
		if(thematicMapping == null) {
			this.buildThematicMapping();
		}
		
		// Only a mapping that has styles is returned. A default mapping without styles yields
		// null.
		return this.thematicMapping.hasStyles() ? this.thematicMapping : null;
	}
	
	/**
	 * Builds the thematic mapping on this layer
	 */
	private void buildThematicMapping() {
		final Layer2<T> layer = (Layer2<T>) getLayerObject();
		final ServiceSource<T> service = (ServiceSource<T>) getSource();
		
		// Every exit path leaves thematicMapping non-null, either the static mapping or the
		// default one. parseQueryFilter relies on this.
		if(getConfig4().getSTATIC_THEMATIC_MAPPING() == null) {
			setDefaultThematicMapping(service, layer);
			return;
		}
		
		if(layer.getType() != Layer_Type_List.FEATURE) {
			ThrowableUtil.logWarning(Logs.CONFIG, "invalid type (" + layer.getType() + ") of layer (" + layer.getName() + ") for building a static thematic mapping request ", null);
			setDefaultThematicMapping(service, layer);
			return;
		}
		
		final GeoService geoService = ServiceDispatcher.INSTANCE.getService(service);
		// Renderable, tile-based services cannot answer static thematic requests, so the default
		// mapping is used.
		if(geoService instanceof QueryableService && ((QueryableService)geoService).isRenderable()) {
			ThrowableUtil.logWarning(Logs.CONFIG, "can not use a tiled map service for static thematic mapping requests (" + getSource().toString() + "), ignoring static-thematic-mapping on layer (" + layer.getName() + ")", null);
			setDefaultThematicMapping(service, layer);
			return;
		}
		if(geoService instanceof ServiceQueries) {
			final ServiceQueries queries = (ServiceQueries)geoService;
			// Only a ready service is queried. Otherwise the layer falls back to the default
			// mapping and a warning is logged.
			if(queries.isReady()) {
				final List<ANALYSIS_STYLE_Config> analysisStyles = getConfig4().getSTATIC_THEMATIC_MAPPING().getANALYSIS_STYLES();
				final List<ThematicStyle> styles = new ArrayList<>();
				for(final ANALYSIS_STYLE_Config analysisStyle : analysisStyles) {
					styles.add(new ThematicStyle(analysisStyle, null));
				}
				final List results = queries.getLayerResults(layer, styles);
				// An empty result set gives the default mapping rather than an empty static one.
				if(results.isEmpty()) {
					setDefaultThematicMapping(service, layer);
					return;
				}			
				this.thematicMapping = ThematicMapping.create(service, layer, results);
				return;
			}
			ThrowableUtil.logWarning(Logs.CONFIG, "service is not capabable of dynamic re-rendering content (" + getSource().toString() + "), ignoring static-thematic-mapping on layer (" + layer.getName() + "), please ensure that you activate the dynamic layer checkbox on the respective mapservice", null);
			setDefaultThematicMapping(service, layer);
			return;
		}
		
		ThrowableUtil.logWarning(Logs.CONFIG, "can not use a non feature service for static thematic mapping requests (" + getSource().toString() + "), ignoring static-thematic-mapping on layer (" + layer.getName() + ")", null);
		setDefaultThematicMapping(service, layer);
	}
	
	/**
	 * Sets the default thematic mapping of the specified layer
	 * @param service
	 *            the service within which the layer is contained
	 * @param layer
	 *            the layer on which no static thematic mapping is defined
	 */
	private void setDefaultThematicMapping(final ServiceSource<T> service, final Layer2<T> layer) {
		this.thematicMapping = ThematicMapping.create(service, layer);
	}
	
	@Override
	public LayerSettings getCollector() {
		// The polyfc filter is resolved once, on the first access to the collector. The flag is
		// cleared afterwards, so a later empty result is not retried.
		if(usePolyfc) {
			applyRasterCatalogFilter();
			this.usePolyfc = false;
		}
		return super.getCollector();
	}
	
	private void applyRasterCatalogFilter() {
		// An unresolved source sets a null service on the collector.
		super.getCollector().setService(new RasterPolyfcResolver().setSource(this).resolve().orElse(null));
	}
	
	@Override
	public boolean isSelectable() {
		return getConfig4().isCan_Select() && super.isSelectable();
	}
	
	@Override
	public boolean isIdentifiable() {
		// hosted services ignore the can_select configuration
		return this.getSource().getServiceClass() == HostedServiceType.class ? super.isIdentifiable() : getConfig4().isCan_Select() && super.isIdentifiable();
	}
	
	@Override
	public boolean isFindable() {
		return getConfig4().isCan_Query() && super.isFindable();
	}

	@Override
	public boolean supportsDistinctValues() {
		final QUERY_Config queryConfig = getQueryConfig();
		if(queryConfig == null) {
			return false;
		}
		
		// A query builder can always offer distinct values, with no input conditions required.
		if(queryConfig.isQuerybuilder()) {
			return true;
		}
		
		if(queryConfig.getSTOREDQUERIES() == null) {
			return false;
		}
		
		// search for at least one input argument, then we will be able to filter
		for(final STOREDQUERY_Config storedQuery : queryConfig.getSTOREDQUERIES().getSTOREDQUERIES()) {
			for(final LocalizedConfigParameter parameter : storedQuery.getConditions()) {
				if(parameter instanceof SYN_CONDITION_Config) {
					// allow for nested input alternatives
					for(final LocalizedConfigParameter alternative : ((SYN_CONDITION_Config)parameter).getConditions()) {
						// Only direct children of a SYN_CONDITION are inspected, not deeper levels
						// of nesting.
						if(alternative instanceof Syn_Equals && isInputConditionActive(queryConfig, (Syn_Equals)alternative)) {
							return true;
						}	
					}
				}
				if(parameter instanceof Syn_Equals && isInputConditionActive(queryConfig, (Syn_Equals)parameter)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Determines whether the specified condition is meant as input
	 * @param queryConfig
	 *            the configuration
	 * @param equals
	 *            the condition
	 * @return whether the condition is an input condition
	 */
	private static boolean isInputConditionActive(final QUERY_Config queryConfig, final Syn_Equals equals) {
		// a condition on a field with a lookup is not treated as input
		final String selfield = ((SEARCHFIELD_Config)equals.getRef_Searchfield()).getSelfield();
		// A field that has a lookup definition never counts as input, even if it has an input
		// list.
		if(LookupWrapper.create(null, LookupWrapper.findDefinition(queryConfig.getLOOKUP_LIST(), selfield)) != null) {
			return false;
		}
		return equals.getBIG_INPUT_LIST() != null 
				|| equals.getINPUT_LIST() != null 
				|| equals.getINPUT_LIST_ADVANCED() != null;
	}
	
	@Override
	public QUERY_Config getQueryConfig() {
		return getConfig4().getQUERY();
	}
	
	@Override
	protected RESOURCE_BUNDLE getResourceBundle() {
		return getConfig4().getLayeralias();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		@SuppressWarnings("unchecked")
		final ConfiguredQueryLayer<T> other = (ConfiguredQueryLayer<T>) obj;
		// Equality depends only on the layer configuration, so two layers built from the same
		// config are equal. hashCode is not overridden here.
		return getConfig4().equals(other.getConfig4());
	}

	@Override
	public boolean supportsLegacyQuery() {
		if(getFeatureLayer() instanceof FeatureLayerRest) {
			// the rest client did not extract a shape field
			if(((FeatureLayerRest)getFeatureLayer()).getShapeField() == null) {
				// Without an extracted shape field, the REST layer has to fall back to the legacy
				// query.
				return true;
			}
		}
		return false;
	}
	
	@Override
	public ProjectionSelectionResult getCrs() {
		return this.crs;
	}
	
	protected ProjectionSelectionResult createCrs() {
		final QUERY_Config queryConfig = getQueryConfig();
		// No query config means no crs (null). A query config without a clipboard setting gets the
		// default projection.
		if(queryConfig != null) {
			final COPY_CENTROID_TO_CLIPBOARD_Config clipboard = queryConfig.getCOPY_CENTROID_TO_CLIPBOARD();
			if(clipboard != null) {
				return ProjectionSelector.createSelection(clipboard);
			} else {
				return ProjectionSelector.createDefault();
			}
		}
		return null;
	}

}
