/*
 * Wraps one net trace analysis config and exposes its name, identifier, type, limits and the flag,
 * barrier and result layer lists built from it. The map layer is resolved on demand from the first
 * configured layer, and the REST map service is then looked up from that layer, with both cached.
 * The static create method chooses the connected or disconnected subclass from the config type.
 * isValid requires a flags layer and point or polyline geometry for the first flags layer and
 * every barriers layer, which forces the map layer to resolve. equals compares the project
 * identifier joined with the config row id, while hashCode uses the config's own identifier.
 */
package com.tormerel.functions.impl.nettrace.analysis3;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.nettrace.layers.BarrierLayerList;
import com.tormerel.functions.impl.nettrace.layers.ResultLayerList;
import com.tormerel.functions.impl.nettrace.layers.StartLayerList;
import com.tormerel.functions.impl.nettraceerrors.NetTraceException;
import com.tormerel.functions.impl.nettrace.ui.ButtonSelection;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.region.SymbolKind;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NettraceAnalysis<T extends ServiceType> {

	private static final int MILLIS_PER_SECOND = 1000;

	private final Project project;
	/**
	 * Null until the first getMapService call stores a result here.
	 */
	private MapServiceRest mapService;
	/**
	 * Null until the first getMapLayer call; loadMapService reads it through getMapLayer.
	 */
	private AbstractRestLayer mapLayer;
	private final ANALYSIS_USECASE_NETTRACE_Config config;
    private final StartLayerList flagsLayer;
	private final BarrierLayerList barriersLayer;
	private final ResultLayerList resultsLayer;
	private final ButtonSelection featureFilter;

	protected NettraceAnalysis(Project project, ANALYSIS_USECASE_NETTRACE_Config config) {
		this.project = project;
		this.config = config;
		// The layer lists and button selection are built eagerly from the config, unlike the map
		// layer and service, which load on demand.
		this.flagsLayer = new StartLayerList(config);
		this.barriersLayer = new BarrierLayerList(config);
		this.resultsLayer = new ResultLayerList(config);
		this.featureFilter = new ButtonSelection(config);
	}

	protected Project getProject() {
		return project;
	}

	public String getName() {
		return TextUtil2.normalize(config.getAnalysis_Usecase_Nettrace_Name());
	}

	public String getIdentifier() {
		return buildIdentifier();
	}

	/**
	 * Both subclasses override this with a fixed type, so only the base reads the type from the
	 * config.
	 */
	public Nettrace_Type_List getType() {
		return config.getType();
	}

	public boolean hasFlagsLayer() {
		return !flagsLayer.isEmpty();
	}

	public StartLayerList getFlagsLayer() {
		return flagsLayer;
	}

	public boolean hasBarriersLayer() {
		return !barriersLayer.isEmpty();
	}

	public BarrierLayerList getBarriersLayer() {
		return barriersLayer;
	}

	public boolean hasResultsLayer() {
		return !resultsLayer.isEmpty();
	}

	public ResultLayerList getResultsLayer() {
		return resultsLayer;
	}

	public int getMaxFeatures() {
		// getMaxfeaturesreturned() is unboxed with intValue(), so a null value in the config
		// throws NullPointerException.
		return config.getMaxfeaturesreturned().intValue();
	}

	public int getTimeoutMillis() {
		// The config timeout is in seconds, so 30 gives 30 * 1000 = 30000 ms; values above 2147483
		// seconds overflow int.
		return MILLIS_PER_SECOND * config.getTimeout().intValue();
	}

	public static NettraceAnalysis<LocalServiceType> create(Project project,
			ANALYSIS_USECASE_NETTRACE_Config config) {
		// A null or unsupported type fails both comparisons and reaches the NetTraceException
		// below.
		if (config.getType() == Nettrace_Type_List.FIND___CONNECTED) {
			return new ConnectedNettraceAnalysis(project, config);
		}
		if (config.getType() == Nettrace_Type_List.FIND___DISCONNECTED) {
			return new DisconnectedNettraceAnalysis(project, config);
		}
		throw NetTraceException.create(String.format(
				"Not supported type of the nettrace analysis. Supported only: %s, %s.",
				Nettrace_Type_List.FIND___CONNECTED, Nettrace_Type_List.FIND___DISCONNECTED));
	}

	private String buildIdentifier() {
		// A project identifier "P1" and row id 7 give "P1_7"; equals and the registry's lookup
		// match on this string.
		StringBuilder sb = new StringBuilder(project.getIdentifier());
		sb.append("_");
		sb.append(config.getRowID());
		return sb.toString();
	}

	/**
	 * Get the repmodel id of flags layers for the {@link NettraceAnalysis}. Layer ids are grouped under it
	 * in the ToC.
	 *
	 * @return Identifier as {@link Optional}, or {@code Optional.empty()} if there is no current session
	 *         or no map view is configured.
	 */
	public Optional<String> getFlagsRepmodelId() {
		// Returning early keeps getCurrent() from being called when no session is ready.
		if (!ProjectSession.isCurrentReady()) {
			return Optional.empty();
		}

		MapViewNode mapView = ProjectSession.getCurrent().getMapViews()
				.getMapViewByRepmodel((REPMODEL_Config) config.getRef_Mapview_Tool());
		if (mapView == null) {
			return Optional.empty();
		}

		return Optional.of(String.valueOf(mapView.getConfig().getId_Repmodel()));
	}

	/**
	 * Get the repmodel id of result layers for the {@link NettraceAnalysis}. Layer ids are grouped under it
	 * in the ToC.
	 *
	 * @return Identifier as {@link Optional}, or {@code Optional.empty()} if there is no current session
	 *         or no map view is configured.
	 */
	public Optional<String> getResultsRepmodelId() {
		if (!ProjectSession.isCurrentReady()) {
			return Optional.empty();
		}

		MapViewNode mapView = ProjectSession.getCurrent().getMapViews().getMapViewByRepmodel((REPMODEL_Config) config.getRef_Mapview_Result());
		if (mapView == null) {
			return Optional.empty();
		}

		return Optional.of(String.valueOf(mapView.getConfig().getId_Repmodel()));
	}

	public MapServiceRest getMapService() {
		// The first call also resolves the map layer, so it throws when no layer is configured or
		// the layer is not a ConfiguredRestService; a null result is not stored and is looked up
		// again on the next call.
		if (mapService == null) {
			mapService = loadMapService();
		}
		return mapService;
	}

	private MapServiceRest loadMapService() {
		AbstractRestLayer mapLayer = getMapLayer();
		// The dispatcher result is cast to MapServiceRest, so a service of another type throws
		// ClassCastException.
		return (MapServiceRest) ServiceDispatcher.INSTANCE.getService(mapLayer);
	}

	public AbstractRestLayer getMapLayer() {
		if (mapLayer == null) {
			mapLayer = resolveMapLayer();
		}
		return mapLayer;
	}

	private AbstractRestLayer resolveMapLayer() {
		AbstractRestLayer mapLayer;
		// Start layers take priority over barriers, and barriers over results, and only the first
		// entry of the chosen list is used; with no start layers and two barrier layers, the first
		// barrier layer decides the service.
		if (!config.getNETTRACE_LAYER_STARTS().isEmpty()) {
			mapLayer = (AbstractRestLayer) MapServiceLookup.fromProjectConfig(
					LayerMappingFactory.createMapping(config.getNETTRACE_LAYER_STARTS().get(0)));
		} else if (!config.getNETTRACE_LAYER_BARRIERS().isEmpty()) {
			mapLayer = (AbstractRestLayer) MapServiceLookup.fromProjectConfig(
					LayerMappingFactory.createMapping(config.getNETTRACE_LAYER_BARRIERS().get(0)));
		} else if (!config.getNETTRACE_LAYER_RESULTS().isEmpty()) {
			mapLayer = (AbstractRestLayer) MapServiceLookup.fromProjectConfig(
					LayerMappingFactory.createMapping(config.getNETTRACE_LAYER_RESULTS().get(0)));
		} else {
			throw ThrowableUtil
					.create("There is no configured layer (flags, barriers or results). "
							+ "Map service configuration cannot be resolved!");
		}

		// Only a layer whose class is ConfiguredRestService, or a subclass of it,
		// passes this check.
		if (!ConfiguredRestService.class.isAssignableFrom(mapLayer.getClass())) {
			throw ThrowableUtil
					.create("Only Esri ArcGIS server map service configurations are supported!");
		}
		return mapLayer;
	}

	public boolean isUseResultAsFilter() {
		return config.isUse_Result_As_Filter();
	}

	@Override
	public int hashCode() {
		// The hash comes only from the config's identifier.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
		hashCodeBuilder.append(config.getIdentifier());

		return hashCodeBuilder.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null)
			return false;
		// The exact class must match, so a connected and a disconnected analysis are never equal
		// even when their identifiers are the same.
		if (getClass() != obj.getClass())
			return false;

		@SuppressWarnings("unchecked")
		NettraceAnalysis<T> other = (NettraceAnalysis<T>) obj;
		// Compares the project identifier joined with the row id, as built by buildIdentifier.
		return this.getIdentifier().equals(other.getIdentifier());
	}

	public ButtonSelection getFeatureFilter() {
		return featureFilter;
	}

	public boolean isSnapProfileForFlags() {
		// Neither subclass overrides this or the barrier variant, so both analysis types report
		// false.
		return false;
	}

	public boolean isSnapProfileForBarriers() {
		return false;
	}

	/**
	 * Extra flags layers for which snap geometry is created.
	 *
	 * @return Collection of layers.
	 */
	public Collection<SnapItem> getFlagsExtraLayers() {
		// Neither subclass overrides this or the barrier variant, so both return an empty list.
		return Collections.emptyList();
	}

	/**
	 * Extra barriers layers for which snap geometry is created.
	 *
	 * @return Collection of layers.
	 */
	public Collection<SnapItem> getBarriersExtraLayers() {
		return Collections.emptyList();
	}



	/**
	 * Performs a static validation of the analysis config. This method should be
	 * invoked before the analysis is added to the client session.
	 */
	protected boolean isValid() {

		// A flags layer is required, while barriers are optional and are only checked when
		// present.
		if (!hasFlagsLayer()) {
			ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG),
					errorPrefix().concat("there is no flags layer configured"), null);
			return false;
		}

		// The || stops early, so barriers are not checked, and no barrier warning is logged, once
		// the flags layer fails.
		if (!isFlagsLayerValid() || !isBarriersLayerValid()) {
			return false;
		}

		return true;
	}

    private String errorPrefix() {
        return String.format("Configured net trace analysis %s is not valid, because ", getIdentifier());
    }

	private boolean isFlagsLayerValid() {
		// Only the first flags layer is checked, whereas every barriers layer is checked in
		// isBarriersLayerValid.
		LayerId flagsLayerId = getFlagsLayer().getLayerIdentifiers().get(0);
		// Resolving the layer goes through getMapLayer(), so validation can throw when the map
		// layer cannot be resolved.
		if (isPointOrPolyline((MapLayer<?>) FeatureLayerResolver.findLayerByKey(getMapLayer(), flagsLayerId))) {
			return true;
		}

		ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG),
				errorPrefix().concat("the flags layer ("+flagsLayerId + ") has other than point or polyline geometry"), null);
		return false;
	}

    private static boolean isPointOrPolyline(MapLayer<?> mapLayer) {
	    return mapLayer.getGeometryType() == SymbolKind.POINT || mapLayer.getGeometryType() == SymbolKind.POLYLINE;
    }

	private boolean isBarriersLayerValid() {
		// Having no barriers counts as valid.
		if (!hasBarriersLayer()) {
			return true;
		}

        List<LayerId> barriersLayerIds = getBarriersLayer().getLayerIdentifiers();
        // The loop stops at the first layer that is not a point or polyline, and the warning does
        // not name that layer.
        for (LayerId barriersLayerId : barriersLayerIds) {
            if (!isPointOrPolyline((MapLayer<?>) FeatureLayerResolver.findLayerByKey(getMapLayer(), barriersLayerId))) {
                ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG),
                		errorPrefix().concat("the barriers layer has other than point or polyline geometry"), null);
                return false;
            }
		}
		return true;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", getIdentifier());
		builder.append("type", getType());
		builder.append("name", getName());
		// Calling getMapService() here loads the map layer and service on first use, so toString
		// can throw or do lookups.
		builder.append("mapService", getMapService());

		return builder.toString();
	}


}
