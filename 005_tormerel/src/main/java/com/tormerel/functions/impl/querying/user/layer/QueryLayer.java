/*
 * Wraps a configured map layer with query behaviour. The constructor checks the maptip and
 * clustering scale settings and drops either one when its maxscale is not smaller than its scale
 * limit. It builds the thematic mapping at once unless the application server uses lazy
 * initialization, and it sets up raster catalog filters. Filters go into the inherited collection
 * at three points: during construction, when a query is added (search, stored-query and
 * external-call filters), and on the first getFilterCollection call (the deferred polyfc filter).
 * Capability checks combine config flags with the superclass result, and equals compares only the
 * configs.
 */
package com.tormerel.functions.impl.querying.user.layer;

import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.check.rules.AccessRule;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.CLUSTERING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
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
import com.tormerel.core.util.template.InfoTemplate;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.ScaleUtil;
import com.tormerel.functions.impl.filter.ExtCallIds;
import com.tormerel.functions.impl.filter.FilterFactory;
import com.tormerel.functions.impl.filter.RasterCatalogFilter;
import com.tormerel.functions.impl.filter.SearchFilter;
import com.tormerel.functions.impl.filter.collection.FilterCollection;
import com.tormerel.functions.impl.lookup.LookupDefs;
import com.tormerel.functions.impl.lookup.validation.LookupValidator;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.concurrent.ConcurrentException;

public class QueryLayer<T extends ServiceMarker> extends AbstractQueryLayer {

	/**
	 * Holds the maptip config only when its scale settings passed the constructor check; otherwise
	 * it is null.
	 */
	private final MAPTIP_Config maptip;

	private InfoTemplate infoTemplate;

	private CLUSTERING_Config clustering;

	/**
	 * Set and cleared together with clustering, so it is null exactly when clustering is null.
	 */
	private ScaleRange<Double> clusterScale;

	/**
	 * Filled in the constructor, or on the first getThematicLayer call when lazy initialization is
	 * on.
	 */
	private ThematicMapping<?> thematicMapping;

	private final CopyCentroidInitializer centroidProjections;

	/**
	 * True only when the layer has RASTERCHOICE_POLYFC and did not take the raster catalog branch;
	 * getFilterCollection consumes it once.
	 */
	private boolean rasterPolyfcPending;

	public QueryLayer(
		LAYER_Config config, LayerSource<T> mapService, AccessRule ruleSet, BaseLayer<T> geoLayer, DefaultMapView mapView) {

		super(config, mapService, ruleSet, geoLayer, mapView);

		if (config.getMAPTIP() != null) {
			int scaleLimit = ScaleUtil.getScaleLimit(geoLayer, config.getMAPTIP(), null);
			int maxScale = ScaleUtil.getMaxScale(geoLayer, config.getMAPTIP(), null);
			// Example: scaleLimit 50000 and maxScale 100000 gives 100000 >= 50000, so the maptip
			// is dropped, while maxScale 10000 keeps it. A zero or negative value in either one
			// skips the check.
			if (maxScale > 0
				&& scaleLimit > 0
				&& maxScale >= scaleLimit) {
				ThrowableUtil.b(Logs.CONFIG,
					"invalidating a maptip configuration because of an invalid scale configuration on maptip "
						+ "(layer: "+geoLayer.getName()+", scale_limit: "+scaleLimit+", maxScale: "+maxScale+"), "
						+ "maxScale is expected to always have a smaller value than scale_limit.",
					null);
				this.maptip = null;
			} else {
				this.maptip = config.getMAPTIP();
			}
		} else {
			this.maptip = null;
		}

		clustering = null;
		clusterScale = null;
		if (config.getCLUSTERING() != null
			&& config.getCLUSTERING().isUse()) {

			// This calls the override below, so clustering also needs the config's can_select
			// flag. Without it the clustering config is dropped.
			if (isSelectable()) {
				final int scale_Limit = config.getCLUSTERING().getScale_Limit().intValue();
				final int maxscale = config.getCLUSTERING().getMaxscale().intValue();
				// Same rule as for the maptip: both limits positive and maxscale >= scale limit
				// invalidates clustering.
				if (maxscale > 0
					&& scale_Limit > 0
					&& maxscale >= scale_Limit) {
					ThrowableUtil.b(Logs.CONFIG,
						"invalidating a clustering configuration because of an invalid scale configuration on clustering "
							+ "(layer: "+geoLayer.getName()+", scale_limit: "+scale_Limit+", maxScale: "+maxscale+"), "
							+ "maxScale is expected to always have a smaller value than scale_limit.",
						null);
				} else {
					clustering = config.getCLUSTERING();
					clusterScale = ScaleRange.create(clustering.getScale_Limit().doubleValue(), clustering.getMaxscale().doubleValue());
				}

			} else {
				ThrowableUtil.b(Logs.CONFIG,
					"invalidating a clustering configuration because spatial selection is not enabled for that layer "
						+ "(layer: "+geoLayer.getName()+")",
					null);
			}
		}

		// With lazy initialization, thematicMapping stays null until getThematicLayer builds it.
		if (!ApplicationServer.getInstance2().isLazyInitialization()) {
			buildThematicMapping();
		}

		this.rasterPolyfcPending = false;
		if (geoLayer.getType() == Layer_Type_List.RASTER___CATALOG
			&& config.getRASTERCHOICE() != null) {
			SpatialLayer layer = ServiceResolver.INSTANCE.getAvailableService(mapService);
			// The raster catalog filter is skipped only when the service is not editable and its
			// available service is a tileable renderable layer.
			if (!mapService.isEditable() && layer instanceof RenderableLayer
				&& ((RenderableLayer<T, ?>) layer).isTileable()) {
				ThrowableUtil.b(Logs.CONFIG,
					"ignoring raster catalog configuration of layer (" + getConfigId()
						+ ") because the layer is contained in a cached service",
					null);
			} else {
				// The external call id comes from the query config and is null when the layer has
				// no QUERY.
				final String callId = config.getQUERY() != null ? config.getQUERY().getExtcallid() : null;
				super.getFilterCollection().add(new RasterCatalogFilter(this, getPrimaryColumn(), callId));
			}
		} else if (config.getRASTERCHOICE_POLYFC() != null) {
			// The polyfc filter is not resolved here; it is added by the first getFilterCollection
			// call.
			this.rasterPolyfcPending = true;
		}

		this.centroidProjections = new CopyCentroidInitializer(getQuery());

		applyFilter();
	}

	@Override
	public final boolean isShowNullValues() {
		return getConfig().isShow_Null_Values();
	}

	/**
	 * Returns the checked maptip config, or null when it was absent or dropped in the constructor.
	 */
	public MAPTIP_Config getLayerCategory() {
		return maptip;
	}

	public InfoTemplate getInfoTemplate() {
		return infoTemplate;
	}

	public void setInfoTemplate(final InfoTemplate infoTemplate) {
		this.infoTemplate = infoTemplate;
	}

	public List<QUERYRESULT_Config> getFreeLabelingResults() {
		return filterResults(Queryresult_Restriction_Type_List.FREE___LABELING);
	}

	public List<QUERYRESULT_Config> getMultifeatureFreeLabelingResults() {
		return filterResults(Queryresult_Restriction_Type_List.MULTIFEATURE___FREE___LABELING);
	}

	public List<QUERYRESULT_Config> getK5LabelingResults() {
		return filterResults(Queryresult_Restriction_Type_List.K_5___LABELING);
	}

	/**
	 * Keeps the query results whose restriction type equals the given one, in config order.
	 * Returns an empty list when there is no query or no result list.
	 */
	private List<QUERYRESULT_Config> filterResults(final Queryresult_Restriction_Type_List resultRestrictionType) {
		final List<QUERYRESULT_Config> freeLabelings = new ArrayList<>();
		final QUERY_Config query = getQuery();
		if (query != null
			&& query.getQUERYRESULTS() != null) {
			for (final QUERYRESULT_Config result : query.getQUERYRESULTS().getQUERYRESULTS()) {
				if (result.getRestricted_For() == resultRestrictionType) {
					freeLabelings.add(result);
				}
			}
		}
		return freeLabelings;
	}

	public CLUSTERING_Config getClustering() {
		return clustering;
	}

	public ScaleRange<Double> getClusterScale() {
		return clusterScale;
	}

	/**
	 * Clears both fields together so getClustering and getClusterScale never disagree.
	 */
	public void clearClustering() {
		clustering = null;
		clusterScale = null;
	}

	@Override
	public void addQuery(final UserQuery query) {
		// Registers the query with the superclass first, then adds the filters it implies.
		super.addQuery(query);

		handleQuery(query);
	}

	private void handleQuery(final UserQuery query) {
		if (query != null) {
			applySearchFilter(query);
		}

		// The external-call filter check runs even when the query is null.
		applyExternalCallFilter();
	}

	private void applySearchFilter(final UserQuery query) {
		if (query.getQueryConfig().isUse_Search_As_Filter()) {
			addSearchFilter();
		}

		// Stored queries are checked only when the collection still has no search filter, which
		// may come from the line above or from an earlier call.
		if (getFilterCollection().getSearchFilter() == null) {
			addStoredQueryFilters(query);
		}
	}

	/**
	 * Each call adds a new UID filter to the collection and returns it to the caller.
	 */
	public SearchFilter addSearchFilter() {
		final SearchFilter filter = FilterFactory.newUidFilter(this);
		getFilterCollection().add(filter);
		return filter;
	}

	private void addStoredQueryFilters(final UserQuery query) {
		for (final UserStoredQuery storedQuery : query.getStoredQueries()) {
			if (storedQuery.isUseAsFilter()) {
				addSearchFilter();
				// At most one filter is added, however many stored queries are flagged as filters.
				break;
			}
		}
	}

	private void applyExternalCallFilter() {
		if (getConfig() == null
			|| getConfig().getEXT_FILTER() == null) {
			return;
		}

		// The external filter is added only when ExtCallIds finds ids for this layer; otherwise
		// the configured filter is reported and not used.
		if (!Objects.isVoid(ExtCallIds.getIds(this))) {
			getFilterCollection().add(FilterFactory.newExtFilter(getConfig().getEXT_FILTER(), this));
		} else {
			ThrowableUtil.b(Logs.CONFIG,
				"disabling configured external call filter on layer (" + getName2()
					+ ") because the layer's query has no extcallid configured.",
				null);
		}
	}

	@Override
	public ThematicMapping<?> getThematicLayer() {
		if (thematicMapping == null) {
			// Builds on first use, so this covers the lazy-initialization case from the
			// constructor.
			buildThematicMapping();
		}
		// Returns null for a mapping without styles, so callers cannot tell a default mapping from
		// a missing one.
		return thematicMapping.hasStyles() ? thematicMapping : null;
	}

	private void buildThematicMapping() {
		final BaseLayer<T> layer = getGeoLayer();
		final LayerSource<T> mapService = getMapService();
		
		// Each check below that fails falls back to the default mapping and returns. The checks
		// run in order: no static config, non-feature layer type, tileable service, non-queryable
		// service, non-selectable service.
		if (this.getConfig().getSTATIC_THEMATIC_MAPPING() == null) {
			useDefaultThematic(mapService, layer);
			return;
		}
		if (layer.getType() != Layer_Type_List.FEATURE) {
			ThrowableUtil.b(Logs.CONFIG,
				"invalid type ("+layer.getType()+") of layer ("+layer.getName()+") for building a static thematic mapping request ",
				null);
			useDefaultThematic(mapService, layer);
			return;
		}
		SpatialLayer geoLayer = ServiceResolver.INSTANCE.getAvailableService(mapService);
		if (geoLayer instanceof RenderableLayer
			&& ((RenderableLayer<T, ?>) geoLayer).isTileable()) {
			ThrowableUtil.b(Logs.CONFIG,
				"can not use a tiled map service for static thematic mapping requests ("
					+ getMapService().toString() + "), ignoring static-thematic-mapping on layer ("
					+ layer.getName() + ")",
				null);
			useDefaultThematic(mapService, layer);
			return;
		}
		if (!(geoLayer instanceof QueryableLayer)) {
			ThrowableUtil.b(Logs.CONFIG, 
				"can not use a non feature service for static thematic mapping requests ("
					+ getMapService().toString() + "), ignoring static-thematic-mapping on layer ("
					+ layer.getName() + ")",
				null);
			useDefaultThematic(mapService, layer);
			return;
		}

		final QueryableLayer<T> featureLayer = (QueryableLayer<T>) geoLayer;
		if (!featureLayer.isSelectable()) {
			ThrowableUtil.b(Logs.CONFIG,
				"service is not capabable of dynamic re-rendering content (" + getMapService().toString()
					+ "), ignoring static-thematic-mapping on layer (" + layer.getName()
					+ "), please ensure that you activate the dynamic layer checkbox "
					+ "on the respective mapservice",
				null);
			useDefaultThematic(mapService, layer);
			return;
		}

		final List<ANALYSIS_STYLE_Config> analysisStyles = getConfig().getSTATIC_THEMATIC_MAPPING().getANALYSIS_STYLES();
		final List<ThematicStyle> styles = new ArrayList<ThematicStyle>();
		// Wraps each configured analysis style, passing null as the second argument.
		for (final ANALYSIS_STYLE_Config style : analysisStyles) {
			styles.add(new ThematicStyle(style, null));
		}

		final List items = featureLayer.getThematicItems(layer, styles);
		// If the service returns no thematic items, the default mapping is used instead of an
		// empty static one.
		if (items.isEmpty()) {
			useDefaultThematic(mapService, layer);
		} else {
			thematicMapping = ThematicMapping.create(mapService, layer, items);
		}
	}

	private void useDefaultThematic(final LayerSource<T> mapService, final BaseLayer<T> layer) {
		thematicMapping = ThematicMapping.create(mapService, layer);
	}

	@Override
	public FilterCollection getFilterCollection() {
		// The first call adds the deferred centroid filter and then clears the flag, so the filter
		// is added once; later calls only return the collection.
		if (rasterPolyfcPending) {
			addCentroidFilter();
			rasterPolyfcPending = false;
		}

		return super.getFilterCollection();
	}

	private void addCentroidFilter() {
		// Uses the superclass getter, because the flag is still true here and calling the override
		// would recurse.
		super.getFilterCollection().add(new RasterPolyfcResolver().resolve(this));
	}

	@Override
	public boolean isSelectable() {
		return getConfig().isCan_Select()
			&& super.isSelectable();
	}

	@Override
	public boolean isIdentifiable() {
		// For services of the BetaBaseKind layer type, the can_select flag is not consulted.
		if (getMapService().getLayerType() == ServiceKinds.BaseKind.BetaBaseKind.class) {
			return super.isIdentifiable();
		}

		return getConfig().isCan_Select()
			&& super.isIdentifiable();
	}

	@Override
	public boolean isFindable() {
		return getConfig().isCan_Query() && super.isFindable();
	}

	@Override
	public boolean isEditable() {
		final QUERY_Config query = getQuery();
		if (query == null) {
			return false;
		}

		// A query-builder query counts as editable without looking at its stored queries.
		if(query.isQuerybuilder()){
			return true;
		}
		
		// search the stored queries
		if(query.getSTOREDQUERIES() == null){
			return false;
		}

		for (final STOREDQUERY_Config storedQuery : query.getSTOREDQUERIES().getSTOREDQUERIES()) {
			// Scans top-level conditions and one level inside SYN_CONDITION groups, looking for a
			// Syn_Equals condition that needs user input.
			for (final ConditionConfig condition : storedQuery.getConditions()) {
				// nested conditions
				if (condition instanceof SYN_CONDITION_Config) {
					final SYN_CONDITION_Config synCondition = (SYN_CONDITION_Config) condition;
					for (final ConditionConfig subCondition : synCondition.getConditions()) {
						if (subCondition instanceof Syn_Equals
							&& needsUserInput(query, (Syn_Equals) subCondition)) {
							return true;
						}
					}
				}

				// top-level condition
				if (condition instanceof Syn_Equals
					&& needsUserInput(query, (Syn_Equals) condition)) {
					return true;
				}
			}
		}

		return false;
	}

	private static boolean needsUserInput(final QUERY_Config query, final Syn_Equals condition) {
		// The field comes from the condition's referenced search field and is used to find a
		// lookup definition in the query's lookup list.
		String field = ((SEARCHFIELD_Config) condition.getRef_Searchfield()).getSelfield();
		Optional<LOOKUP_DEF_Config> lookupDef = LookupDefs.findLookupDef(query.getLOOKUP_LIST(), field);

		// If the validator returns a value for the lookup definition (null when none is found),
		// the condition is not treated as needing input.
		if (LookupValidator.validate(lookupDef.orElse(null)).isPresent()) {
			return false;
		} else if (condition.getBIG_INPUT_LIST() != null
			|| condition.getINPUT_LIST() != null
			|| condition.getINPUT_LIST_ADVANCED() != null) {
			// Any of the three input list kinds on the condition counts as needing user input.
			return true;
		}
		return false;
	}

	@Override
	public QUERY_Config getQuery() {
		return getConfig().getQUERY();
	}

	@Override
	public RESOURCE_BUNDLE getLayerAlias() {
		return getConfig().getLayeralias();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing exact classes means an instance of a subclass is never equal to a plain
		// QueryLayer with the same config.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		QueryLayer<?> other = (QueryLayer<?>) obj;
		return getConfig().equals(other.getConfig());
	}

	@Override
	public boolean hasMissingShapeField() {
		// Only a FeatureLayerRest without a shape field reports a missing shape field; every other
		// feature layer type returns false.
		if(getFeatureLayer() instanceof FeatureLayerRest) {
			if (((FeatureLayerRest)getFeatureLayer()).getShapeField()==null) {
				return true;
			}
		}
		return false;
	}
	@Override
	public CentroidProjections getCentroidProjections() {
		// A ConcurrentException from the initializer is caught and reported, and the method
		// returns null, so callers must handle null.
		try {
			return centroidProjections.get();
		} catch (final ConcurrentException cause) {
			ThrowableUtil.b(Logs.CONFIG, "centroid projections not succesfully initialized", cause);
			return null;
		}
	}

}
