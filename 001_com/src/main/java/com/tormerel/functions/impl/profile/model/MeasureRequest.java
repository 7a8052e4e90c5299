/*
 * Builds a terrain profile for a polyline by querying elevation services. The caller sets the
 * polyline, the layer description and optionally the densify distance and logger through chained
 * setters, then calls find. The polyline is densified, and the layers of each group are bucketed
 * by service source so that each source gets one request per group. Groups are requested in index
 * order, and each DTM response fills the TerrainProfile, whose state decides whether the next
 * group is still queried. Missing configuration or a missing DTM response yields an empty result.
 */
package com.tormerel.functions.impl.profile.model;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.functions.impl.terrain.layer.TerrainLayer;
import com.tormerel.functions.impl.terrain.layer.TerrainMeasurement;
import com.tormerel.functions.impl.layergroup.ResultProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Keeps all parameters needed for the map query service and sends the
 * requests for the terrain layers
 */
public class MeasureRequest implements ResultProvider {
	/**
	 * Used when setDensifyDistance is not called; it is passed together with the minimum extent to
	 * the densification.
	 */
	private static final int DEFAULT_DENSIFY_DISTANCE = 4000;

	private IPointCollPolyline polyline;
	private TerrainDescription layers;
	private int densifyDistance;
	private TimedAction logger;

	public MeasureRequest() {
		this.densifyDistance = DEFAULT_DENSIFY_DISTANCE;
	}

	public MeasureRequest setPolyline(IPointCollPolyline polyline) {
		this.polyline = polyline;
		return this;
	}

	public MeasureRequest setLayers(TerrainDescription layerConfig) {
		this.layers = layerConfig;
		return this;
	}

	public MeasureRequest setDensifyDistance(int densifyDistance) {
		this.densifyDistance = densifyDistance;
		return this;
	}

	public MeasureRequest setLogger(TimedAction logger) {
		this.logger = logger;
		return this;
	}

	@Override
	public Optional<TerrainProfile> find() {
		// Without a polyline or at least one layer group, no request is sent; a null from
		// buildProfile, caused by a missing DTM response, also becomes an empty Optional.
		if (isIncomplete()) {
			return Optional.empty();
		}

		return Optional.ofNullable(buildProfile());
	}

	private boolean isIncomplete() {
		return layers == null || layers.getLayerCount() == 0 || polyline == null;
	}

	private TerrainProfile buildProfile() {
		// The step uses the smaller pixel size of the first group's DTM layer; the point order of
		// this copy defines the ProfilePoints that every response is later matched against by
		// position.
		IPointCollPolyline geom = polyline.densifiedCopyWithoutZeroLengthSegments(
				getMinimumExtent(), densifyDistance);

		// extracting layers
		log("assemble list of layers to request...");
		// Holds one entry per group index, aligned with layers.getLayer(i).
		List<Map<ServiceSource<?>, List<TerrainLayer<?>>>> requests = buildRequests(layers);

		// creating terrain profile
		TerrainProfile result = new TerrainProfile(geom);

		// getting data from server
		log("requesting layers...");
		// The loop stops once isComplete returns false, which happens when the last added group
		// left no points without DTM, so later groups are not queried.
		for (int i = 0; i < layers.getLayerCount() && result.isComplete(); ++i) {
			TerrainMeasurement layer = layers.getLayer(i);
			log("requesting layers for group " + i);
			Map<TerrainLayer<?>, IPointColl> responses = requestLayers(requests.get(i), geom);
			log("received layers for group " + i);

			// post processing results
			IPointCollPolyline dtm = (IPointCollPolyline) responses.get(layer.getElevationLayer());
			// A group without a DTM response aborts the whole profile and discards the groups
			// already added.
			if (dtm == null) {
				ThrowableUtil.logWarning(Logs.CLIENT,
						"Measure3D: failed to get interpolated data for DTM of group with index " + i, null);
				return null;
			}

			result.addDtmLayer(i, dtm, layer);

			// DSM is optional; a missing DSM response just leaves that group's dsmReady false.
			Optional<TerrainLayer<?>> dsmLayer = layer.getDsmElevationLayer();
			if (dsmLayer.isPresent()) {
				dtm = (IPointCollPolyline) responses.get(dsmLayer.get());
				if (dtm != null)
					result.addDsmLayer(i, dtm);
			}
		}

		return result;
	}

	/**
	 * Requires layers to be set with at least one group; through find, this is guaranteed by the
	 * isIncomplete check.
	 */
	public double getMinimumExtent() {
		TerrainLayer<?> dtmLayer = layers.getLayer(0).getElevationLayer();
		return Math.min(dtmLayer.getPixelWidth(), dtmLayer.getPixelHeight());
	}

	/**
	 * With one HashMap per group, DTM and DSM layers that share a service source end up in the
	 * same list and therefore in one request.
	 */
	private static List<Map<ServiceSource<?>, List<TerrainLayer<?>>>> buildRequests(TerrainDescription description) {
		List<Map<ServiceSource<?>, List<TerrainLayer<?>>>> groupRequests = new ArrayList<>();

		for (int i = 0; i < description.getLayerCount(); ++i) {
			TerrainMeasurement layer = description.getLayer(i);
			Map<ServiceSource<?>, List<TerrainLayer<?>>> requestsByServiceSource = new HashMap<>();

			addLayer(requestsByServiceSource, layer.getElevationLayer());
			layer.getDsmElevationLayer().ifPresent(l -> addLayer(requestsByServiceSource, l));

			groupRequests.add(requestsByServiceSource);
		}

		return groupRequests;
	}

	/**
	 * Merges the per-source responses into one map keyed by layer; a response for a layer key
	 * already present overwrites the earlier one.
	 */
	private static Map<TerrainLayer<?>, IPointColl> requestLayers(
			Map<ServiceSource<?>, List<TerrainLayer<?>>> requestsByServiceSource, IPointColl geom) {
		Map<TerrainLayer<?>, IPointColl> layers = new HashMap<>();

		for (Map.Entry<ServiceSource<?>, List<TerrainLayer<?>>> entry : requestsByServiceSource.entrySet()) {
			Map<? extends TerrainLayer<?>, IPointColl> layersByServiceSource = requestGroup(entry.getKey(), entry.getValue(),
					geom);
			layers.putAll(layersByServiceSource);
		}

		return layers;
	}

	/**
	 * The type parameter binds the source and the cast layers to the same service type, so the
	 * statistics provider accepts the list.
	 */
	private static <T extends ServiceType> Map<TerrainLayer<T>, IPointColl> requestGroup(ServiceSource<T> source,
			List<TerrainLayer<?>> l, IPointColl geom) {
		ServiceQueries<T> service = serviceFor(source);
		List<TerrainLayer<T>> layers = toLayerList(l);
		return service.getStatisticsProvider().getLocatedResults(layers, geom);
	}

	private static void addLayer(Map<ServiceSource<?>, List<TerrainLayer<?>>> requestsByServiceSource,
			TerrainLayer<?> layer) {
		// putIfAbsent creates the list only for the first layer of a source, and get then appends
		// to it.
		requestsByServiceSource.putIfAbsent(layer.getService(), new ArrayList<>());
		requestsByServiceSource.get(layer.getService()).add(layer);
	}

	private static <T extends ServiceType> ServiceQueries<T> serviceFor(ServiceSource<T> serviceSource) {
		// Throws when the dispatcher returns a service that does not implement ServiceQueries.
		GeoService service = ServiceDispatcher.INSTANCE.getService(serviceSource);
		if (service instanceof ServiceQueries) {
			return (ServiceQueries<T>) service;
		}

		throw ThrowableUtil.create(
				"trying to issue a getMeasureTerrainXXX request against a non feature enabled map service (" + service
						+ ")",
				null);
	}

	/**
	 * Caution: This type-safe cast is not available in general. Invalid cast
	 * between TerrainLayer<T extends ServiceType> and TerrainLayer<?
	 * extends ServiceType> results in a ClassCastException down the road.
	 */
	private static <T extends ServiceType> List<TerrainLayer<T>> toLayerList(List<TerrainLayer<?>> layersWildcard) {
		List<TerrainLayer<T>> castedLayers = new ArrayList<>();
		for (TerrainLayer<?> layer : layersWildcard) {
			@SuppressWarnings("unchecked")
			TerrainLayer<T> castedLayer = (TerrainLayer<T>) layer;
			castedLayers.add(castedLayer);
		}
		return castedLayers;
	}

	private void log(String message) {
		// Drops the message when no logger is set or it is disabled.
		if (this.logger != null && this.logger.isEnabled())
			this.logger.log(message);
	}

}
