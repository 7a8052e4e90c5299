/*
 * Filters legend layers for unique-value renderers. It collects the object ids that intersect the
 * query and counts grouped values of the renderer fields over those ids, chunk by chunk. It
 * returns the invisible layers whose layer names contain one of the found values. Visible layers
 * are put in the found set at the start, so the loop can stop early once every layer is found.
 * When no id intersects, the result is null.
 */
package com.tormerel.functions.geoserver.agsrest.map.renderer;

import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.GroupedCountQuery;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UniqueValueRendererAdapter extends RendererAdapter<Type_Renderer_Unique> {

	/**
	 * Holds the renderer's non-null fields among Field1 to Field3 in that order, so it has zero to
	 * three entries.
	 */
	private final List<String> fieldNames = new ArrayList<>();

	public UniqueValueRendererAdapter(Type_Renderer_Unique renderer) {
		super(renderer);

		if (renderer.getField1() != null) {
			this.fieldNames.add(renderer.getField1());
		}

		if (renderer.getField2() != null) {
			this.fieldNames.add(renderer.getField2());
		}

		if (renderer.getField3() != null) {
			this.fieldNames.add(renderer.getField3());
		}
	}

	@Override
	public <L extends LayerDescriptor> List<L> filter(QueryDescSpatialPolygon query, List<L> layers) {

		// The geometry group must be an AbstractRestLayer or this cast throws.
		AbstractRestLayer id = (AbstractRestLayer) query.getGeometryGroup();
		MapServiceRest mapService = (MapServiceRest) ServiceDispatcher.INSTANCE.getService(id);
		List<Long> objIds = mapService.getMatchingIds(query, query.getLinkedLayer(), Spatial_Rel_List.INTERSECTS);
		if (! objIds.isEmpty()) {
			MapLayer mapLayer = (MapLayer) query.getColumn2();
			// Visible layers are seeded here so they count toward the early exit; they are left
			// out of the result below.
			Set<LayerDescriptor> foundLayers = new HashSet<>();
			for (LayerDescriptor restLayer : layers) {
				if (restLayer.isVisible()) {
					foundLayers.add(restLayer);
				}
			}

			List<List<Long>> chunks = splitIntoChunks(objIds);
			// The order in which chunks are queried varies from call to call.
			Collections.shuffle(chunks);

			for (List<Long> idChunk : chunks) {
				// Limits the grouped count to the chunk's ids on the layer's primary column.
				CompChoice choice = new CompChoice(mapLayer.getPrimaryColumn(), ValueMatchMode.CHOICE, false, idChunk.toArray(new Long[idChunk.size()]));
				GroupedCountQuery countQuery = new GroupedCountQuery(mapService, mapLayer, fieldNames, choice);
				countQuery.execute();
				List<Type_Unique_Value_Info> uniqueValues = countQuery.processResponse();
				for (LayerDescriptor restLayer : layers) {
					if (matchesAnyValue(restLayer, uniqueValues)) {
						foundLayers.add(restLayer);
					}
				}
				// Once the set holds as many layers as the input, later chunks cannot add any, so
				// the rest are skipped.
				if (foundLayers.size() >= layers.size()) {
					break;
				}
			}
			List<L> invisibleLayers = new ArrayList<>();
			for (L restLayer : layers) {
				if (! restLayer.isVisible()) {
					if (foundLayers.contains(restLayer)) {
						invisibleLayers.add(restLayer);
					}
				}
			}
			return invisibleLayers;
		} else {
			return null;
		}
	}

	/**
	 * Joins the ids as "_id1,id2,..." and starts a new chunk when the text passes 990 characters,
	 * resetting it to hold only the current id, which goes into the new chunk. With 9-digit ids
	 * each id adds 10 characters, so the 99th id reaches 991 and opens chunk two, and chunk one
	 * holds 98 ids. An empty input gives one empty chunk.
	 */
	protected static List<List<Long>> splitIntoChunks(List<Long> l) {

		List<List<Long>> chunks = new ArrayList<>();

		// add a first list as chunk
		List<Long> chunk = new ArrayList<>();
		chunks.add(chunk);

		StringBuilder strBuilder = new StringBuilder("_");
		for (Long longValue : l) {
			strBuilder.append(longValue).append(",");

			if (strBuilder.length() > 990) {
				// start a new chunk once the joined ids get longer than 990 characters
				chunk = new ArrayList<>();
				chunks.add(chunk);
				strBuilder = new StringBuilder("_" + longValue + ",");
			}

			chunk.add(longValue);
		}

		return chunks;
	}

	private static boolean matchesAnyValue(LayerDescriptor layer, List<Type_Unique_Value_Info> uniqueValues) {
		for (Type_Unique_Value_Info i : uniqueValues) {
			// A layer matches when its layer names contain the unique value's string exactly.
			if (layer.getLayerNames().contains(i.getValue())) {
				return true;
			}
		}
		return false;
	}
}
