/*
 * Queries the terrain layers of one measurement configuration at a single point and keeps the Z
 * values they return. load groups the configured layers by the service that hosts them and sends
 * one located-results request per service. It then merges the per-layer answers into one map and
 * reads a Z value for each layer role. The elevation layer is always requested, while the DSM,
 * slope and aspect layers are requested only when the point lies inside their extent. hasData
 * judges the result by the elevation value alone.
 */
package com.tormerel.functions.impl.layergroup.provider;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.layergroup.QueryResult;
import com.tormerel.functions.impl.terrain.layer.TerrainLayer;
import com.tormerel.functions.impl.terrain.layer.TerrainMeasurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class LayerGroupResult implements QueryResult {
	private final TerrainMeasurement config;
	/**
	 * Each value stays empty until load finds a complete Z for the matching layer. The names do
	 * not follow layer order: primary holds elevation, fallback holds slope, tertiary holds aspect
	 * and secondary holds the DSM elevation.
	 */
	private Optional<Double> primaryZ = Optional.empty();
	private Optional<Double> fallbackZ = Optional.empty();
	private Optional<Double> tertiaryZ = Optional.empty();
	private Optional<Double> secondaryZ = Optional.empty();
	/**
	 * May be null, in which case log does nothing.
	 */
	private final TimedAction logger;

	public LayerGroupResult(TerrainMeasurement config, TimedAction logger) {
		this.config = config;
		this.logger = logger;
	}

	/**
	 * Must run before hasData or the getters, which otherwise report empty values. It returns this
	 * so that it can be chained inside a stream.
	 */
	public LayerGroupResult load(IPointCollSinglepoint point) {
		log("assemble list of layers to request...");
		Map<ServiceSource<?>, List<TerrainLayer<?>>> serviceSpecificRequests = groupLayers(config, point);

		log("requesting layers...");
		serviceSpecificRequests.forEach((service, layers) -> layers.forEach(layer -> log(String.valueOf(layer.getLayer().getName()))));
		Map<TerrainLayer<?>, IPointColl> resultFromService = requestLayers(serviceSpecificRequests, point);
		if (resultFromService != null) {
			primaryZ = findZValue(resultFromService, config.getElevationLayer());
			fallbackZ = findZValue(resultFromService, config.getSlopeLayer());
			tertiaryZ = findZValue(resultFromService, config.getAspectLayer());
			// A missing DSM layer becomes null; the HashMap lookup then finds no entry and the
			// value stays empty.
			secondaryZ = findZValue(resultFromService, config.getDsmElevationLayer().orElse(null));
		}

		return this;
	}

	/**
	 * Only the elevation value decides; slope, aspect and DSM values may be missing while the
	 * group still counts as usable.
	 */
	public boolean hasData() {
		boolean hasData = primaryZ.isPresent();
		log(hasData ? "layer group has sufficient data" : "layer group has insufficient data");
		return hasData;
	}

	/**
	 * Sends one request per service and merges the per-layer answers into one map. An empty
	 * request map yields an empty result.
	 */
	private static Map<TerrainLayer<?>, IPointColl> requestLayers(Map<ServiceSource<?>, List<TerrainLayer<?>>> mergedRequests, IPointColl geometry) {
		Map<TerrainLayer<?>, IPointColl> finalResult = new HashMap<>();
		for (Map.Entry<ServiceSource<?>, List<TerrainLayer<?>>> entryLayers : mergedRequests.entrySet()) {
			Map<? extends TerrainLayer<?>, IPointColl> serviceResult = requestLayer(entryLayers.getKey(), entryLayers.getValue(), geometry);
			finalResult.putAll(serviceResult);
		}
		return finalResult;
	}

	/**
	 * Binds the service and its layers to one type parameter T, so that the typed statistics
	 * provider can be called with them.
	 */
	private static <T extends ServiceType> Map<TerrainLayer<T>, IPointColl> requestLayer(ServiceSource<T> adapter, List<TerrainLayer<?>> layers, IPointColl geometry) {
		ServiceQueries<T> service = getFeatureService(adapter);

		List<TerrainLayer<T>> sourceLayers = toTypedList(layers);

		Map<TerrainLayer<T>, IPointColl> requestResult = service.getStatisticsProvider().getLocatedResults(sourceLayers, geometry);
		return requestResult;
	}

	private static <T extends ServiceType> List<TerrainLayer<T>> toTypedList(List<TerrainLayer<?>> layers) {
		List<TerrainLayer<T>> sourceLayers = new ArrayList<>();
		for (TerrainLayer<?> sourceLayer : layers) {
			@SuppressWarnings("unchecked")
			TerrainLayer<T> typedLayer = (TerrainLayer<T>) sourceLayer;
			sourceLayers.add(typedLayer);
		}
		return sourceLayers;
	}

	/**
	 * Resolves the adapter through the shared ServiceDispatcher. It throws if the service does not
	 * support feature queries, which aborts the whole load.
	 */
	private static <T extends ServiceType> ServiceQueries<T> getFeatureService(ServiceSource<T> adapter) {
		GeoService service = ServiceDispatcher.INSTANCE.getService(adapter);
		if (service instanceof ServiceQueries) {
			@SuppressWarnings("unchecked")
			ServiceQueries<T> serviceDescr = (ServiceQueries<T>) service;
			return serviceDescr;
		}
		throw ThrowableUtil.create("trying to issue a getMeasureTerrainXXX request against a non feature enabled map service (" + service + ")", null);
	}

	/**
	 * Yields a value only when the service answered this layer with a single point whose Z status
	 * is HAS_COMPLETE_VALUES. A missing entry, a multi-point result or an incomplete Z all give
	 * empty.
	 */
	private static Optional<Double> findZValue(Map<TerrainLayer<?>, IPointColl> resultFromService, TerrainLayer<?> layer) {
		IPointColl serviceResult = resultFromService.get(layer);
		if (serviceResult != null && serviceResult instanceof IPointCollSinglepoint) {
			IPointCollSinglepoint pointResult = (IPointCollSinglepoint) serviceResult;
			final IAxisAware.EGeometryStatus zStatus = pointResult.getCoordinate().getZStatus();
			if (zStatus == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) {
				return Optional.of(pointResult.getCoordinate().getValue(EAxis.Z).doubleValue());
			}
		}
		return Optional.empty();
	}

	/**
	 * The elevation layer is added without an extent check because LayerGroupResultProvider only
	 * builds results for configurations whose elevation layer already covers the point.
	 */
	private static Map<ServiceSource<?>, List<TerrainLayer<?>>> groupLayers(TerrainMeasurement config, IPointCollSinglepoint point) {
		Map<ServiceSource<?>, List<TerrainLayer<?>>> serviceSpecificRequests = new HashMap<>();
		addLayer(serviceSpecificRequests, config.getElevationLayer());
		addOptionalLayer(serviceSpecificRequests, point, config.getDsmElevationLayer());
		addLayerIfCovered(serviceSpecificRequests, point, config.getSlopeLayer());
		addLayerIfCovered(serviceSpecificRequests, point, config.getAspectLayer());
		return serviceSpecificRequests;
	}

	private static void addOptionalLayer(Map<ServiceSource<?>, List<TerrainLayer<?>>> serviceSpecificRequests, IPointColl point, Optional<TerrainLayer<?>> optDsmElevationLayer) {
		optDsmElevationLayer.ifPresent(layer -> {
			if (layer.isInsideExtent(point)) {
				addLayer(serviceSpecificRequests, layer);
			}
		});
	}

	private static boolean addLayerIfCovered(Map<ServiceSource<?>, List<TerrainLayer<?>>> serviceSpecificRequests, IPointColl point, TerrainLayer<?> layerCfg) {
		if (layerCfg != null && layerCfg.isInsideExtent(point)) {
			addLayer(serviceSpecificRequests, layerCfg);
			return true;
		}
		return false;
	}

	/**
	 * putIfAbsent creates a service's list on first use, so later layers of the same service join
	 * the same request.
	 */
	private static void addLayer(Map<ServiceSource<?>, List<TerrainLayer<?>>> serviceSpecificRequests, TerrainLayer<?> layerCfg) {
		serviceSpecificRequests.putIfAbsent(layerCfg.getService(), new ArrayList<>());
		serviceSpecificRequests.get(layerCfg.getService()).add(layerCfg);
	}

	public Optional<Double> getSecondaryZ() {
		return secondaryZ;
	}

	public Optional<Double> getPrimaryZ() {
		return primaryZ;
	}

	public Optional<Double> getTertiaryZ() {
		return tertiaryZ;
	}

	public Optional<Double> getFallbackZ() {
		return fallbackZ;
	}

	public TerrainMeasurement getConfig() {
		return config;
	}

	private void log(String text) {
		if (logger != null && logger.isEnabled()) {
			logger.log(text);
		}
	}
}
