package com.tormerel.functions.selection2;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ExactGeometryResultFieldsQuery;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Extracts the geometries out of the selection
 *
 * @param <R> Type of the single selected element
 */
public class PointCollSelection<R extends RecordSetView<AbstractQueryResult>> extends FeatureExtractor {

	protected PointCollSelection(SelectionContainer<R> selection) {
		super(selection);
	}

	/**
	 * Build a geometry selection extractor for the specified selection.
	 *
	 * @param selection Container with all selected elements
	 */
	public static <R extends RecordSetView<AbstractQueryResult>> PointCollSelection<R> of(SelectionContainer<R> selection) {
		return new PointCollSelection<>(selection);
	}

	/**
	 * Find the map service associated with the service configuration from
	 * which the selected elements are coming from
	 *
	 */
	protected Optional<ServiceQueries<?>> findMapService(ServiceSource<?> service) {
		GeoService mapService = ServiceDispatcher.INSTANCE.getService(service);
		if (mapService instanceof ServiceQueries) {
			@SuppressWarnings("unchecked")
			ServiceQueries<?> mapService2 = (ServiceQueries<?>) mapService;
			return Optional.of(mapService2);
		} else {
			return Optional.empty();
		}
	}

	protected ExactGeometryResultFieldsQuery newQueryDescription(MapLayer<?> layer, ServiceSource<?> service, List<String> list, boolean hasFields) {
		return new ExactGeometryResultFieldsQuery(layer, service, list, hasFields,
				new DataColumn[0]
		);
	}

	/**
	 * Description of the exact geometry selection, if any. An exact geometry
	 * query is described, if at least one selected record of the layer has no
	 * exact geometry yet.
	 *
	 */
	protected Optional<ExactGeometryResultFieldsQuery> describeExactSelection(ServiceSource<?> service, String layerId) {
		/* Check, for which selected features exact geometries have to be requested */
		Optional<ServiceQueries<?>> mapService = findMapService(service);
		// Unlike loadFeatures, this throws when the service cannot be queried, so callers must
		// check findMapService first.
		ServiceQueries<?> mapService2 = mapService.orElseThrow(() -> ThrowableUtil.create("Failed to get the mapService for config: " + service));
		// We iterate over all feature components associated with this layer.
		Set<R> records = ((SelectionContainer<R>) getData()).getRecords(service, layerId);
		// A query is described only if some record lacks a feature or has one that was not loaded
		// with exact geometry.
		if (records.stream().anyMatch(r -> isNotExactGeometry(r))) {
			MapLayer<?> layer = resolveLayer(layerId, mapService2);
			if (layer != null) {
				// The query lists every record id of the layer, not only those missing exact
				// geometry.
				return Optional.of(newQueryDescription(layer, service, AbstractRecordset.collectIds(records.iterator()),
						new SelectionColumnChecker().hasRecordWithColumn((SelectionContainer<R>) getData())));
			} else {
				// Without a resolvable layer, the records keep their generalized geometry and
				// nothing is requested.
				ThrowableUtil.logWarning(Logs.SELECTION, "Failed to build query description for exact geometry, selection is based generalized geometry.", null);
			}
		}
		// Also reached when every record already has exact geometry.
		return Optional.empty();
	}

	private static MapLayer<?> resolveLayer(String layerId, ServiceQueries<?> mapService) {
		MapLayer<?> layer = (MapLayer<?>) mapService.findLayerById(layerId);
		if (layer == null) {
			// Falls back to the temporary local layers when the service does not know the layer
			// id; the result may still be null.
			layer = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayer(layerId);
		}
		return layer;
	}

	private boolean isNotExactGeometry(R record) {
		// A record without a feature counts as lacking exact geometry.
		return record.getGeoserverObject() == null || record.getGeoserverObject().getQuery() != QueryGeometryMode.EXACT_GEOMETRY;
	}

	/**
	 * Query the geometries for the selection. If the exact geometries are not yet
	 * contained in the results of the generic selection, they are requested
	 * explicitly for the selected features of all layers in a single request.
	 * Afterwards the geometries of all selected features are collected.
	 */
	@Override
	protected List loadFeatures(ServiceSource service) {
		List<IPointColl> list = new ArrayList<>();
		Optional<ServiceQueries<?>> mapService = findMapService(service);
		// Send the request for exact geometry first, if associated
		// map service available.
		if (mapService.isPresent()) {
			ServiceQueries<?> mapService2 = mapService.get();
			List<AbstractQueryFunction<?>> requests = new ArrayList<>();
			for (String layerId : ((SelectionContainer<R>) getData()).getContainerLayerIds(service)) {
				// Each layer adds at most one query description.
				describeExactSelection(service, layerId).map(requests::add);
			}
			if (!requests.isEmpty()) {
				// The prefetch must run before collecting points so records can hold their exact
				// geometries; all layers share one call.
				mapService2.prefetch(requests);
			}
			// Iterate over all selected features and add their coordinates
			for (String layerId : ((SelectionContainer<R>) getData()).getContainerLayerIds(service)) {
				for (R record : ((SelectionContainer<R>) getData()).getRecords(service, layerId)) {
					// Records still without a feature after the prefetch are skipped, so the list
					// can be shorter than the selection.
					if (record.getGeoserverObject() != null) {
						list.add(record.getGeoserverObject().getPoints());
					}
				}
			}
		}
		// Empty when the service cannot be queried.
		return list;
	}

	/**
	 * Select the geometry from already load geo features, 
	 */
	protected IPointColl pointCollOf(FeatureDescription feature) {
		return feature.getPoints();
	}

	/**
	 * Provide the full list of selected point collections
	 */
	public List<IPointColl> pointColls() {
		return collectAll();
	}

	@Override
	protected Object toFeature(FeatureDescription feature) {
		return pointCollOf(feature);
	}
}
