package com.tormerel.functions.selection2;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Extracts the full envelope of components out of the selection
 *
 * @param <R> Type of the single element associated with a component
 */
public class EnvelopeSelection<R extends RecordSetView<AbstractQueryResult>> extends FeatureExtractor {

	protected EnvelopeSelection(SelectionContainer<R> selection) {
		super(selection);
	}

	/**
	 * Build a selection extractor for the specified selection.
	 *
	 * @param selection Container with all selected elements
	 */
	public static <R extends RecordSetView<AbstractQueryResult>> EnvelopeSelection<R> of(SelectionContainer<R> selection) {
		return new EnvelopeSelection<>(selection);
	}

	/**
	 * Provide the envelopes of the selection. The selection envelope is taken
	 * from the envelopes already included in the selected records.
	 * If this is not available, the envelopes of the selected features of the
	 * layer are loaded from the referenced service.
	 */
	@Override
	protected List loadFeatures(ServiceSource service) {
		// Holds envelopes already present on the records, plus at most one combined extent fetched
		// from the service for the records without one.
		List<EnvelopeSyn> loadedList = new ArrayList<>();
		GeoService geoService = ServiceDispatcher.INSTANCE.getService(service);
		// Services that cannot be queried contribute no envelopes, so the result is empty rather
		// than an error.
		if (!(geoService instanceof ServiceQueries))
			return loadedList;
		List<ResultFieldsQueryConfig> requests = new ArrayList<>();
		ServiceQueries mapService = (ServiceQueries) geoService;
		for (String layerId : ((SelectionContainer<R>) getData()).getContainerLayerIds(service)) {
			Set<R> asList = ((SelectionContainer<R>) getData()).getRecords(service, layerId);
			for (R record : asList) {
				EnvelopeSyn envelope = record.getEnvelope();
				if (envelope != null) {
					// Simple reference to existing envelope
					loadedList.add(envelope);
				} else {
					// Request the layer map information
					MapLayer<?> mapLayer = (MapLayer<?>) mapService.findLayerById(layerId);
					if (mapLayer == null) {
						// Layers unknown to the service are looked up among the temporary local
						// layers; the result may still be null.
						mapLayer = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayer(layerId);
					}
					// The request covers every record id of the layer, including those that
					// already had an envelope, so their extents can be counted twice in the union.
					requests.add(new ResultFieldsQueryConfig(mapLayer, service, AbstractRecordset.collectIds(asList.iterator()),
							new SelectionColumnChecker().hasRecordWithColumn((SelectionContainer<R>) getData())));
					// One request per layer is enough, so the remaining records of this layer are
					// skipped once the first missing envelope is met.
					break;
				}
			}
		}
		if (!requests.isEmpty()) {
			// All layer requests go to the service in a single call, adding one envelope to the
			// list.
			EnvelopeSyn combinedExtent = mapService.getCombinedExtent(requests);
			loadedList.add(combinedExtent);
		}
		return loadedList;
	}

	/**
	 * Select the envelope from already load geo features
	 */
	protected EnvelopeSyn envelopeOf(FeatureDescription feature) {
		return feature.getExtent();
	}

	/**
	 * Build union of all envelopes
	 */
	public EnvelopeSyn unionEnvelope() {
		// The union covers the envelopes of every service handled by collectAll.
		return EnvelopeSyn.unionAll(collectAll());
	}

	@Override
	protected Object toFeature(FeatureDescription feature) {
		return envelopeOf(feature);
	}
}
