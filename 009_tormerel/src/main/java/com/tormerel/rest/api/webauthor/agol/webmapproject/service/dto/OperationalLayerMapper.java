/*
 * Groups a flat list of operational layers into a map from each parentless layer to all of its
 * descendants. It then flattens that map into a name-to-id mapping DTO for a project.
 * mapOperationalLayers finds the top-level layers, and for each one collectLayerTree rescans the
 * whole list recursively by sub-layer ids. buildMappingDto consumes that map, so the two methods
 * run in that order.
 */
package com.tormerel.rest.api.webauthor.agol.webmapproject.service.dto;

import com.tormerel.functions.geoserver.agsrest.map.AgsOperationalLayer;
import com.tormerel.weboffice.webmap2project.dto.LayerIdentifierWithLayerIdDto;
import com.tormerel.weboffice.webmap2project.dto.OperationalLayerLayerIdMappingDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A utility class used to map top level operational layers to their (nested) sub-layers and to generate a mapping DTO.
 */
public class OperationalLayerMapper {

	private OperationalLayerMapper() {
	}

	public static Map<AgsOperationalLayer, List<AgsOperationalLayer>> mapOperationalLayers(List<AgsOperationalLayer> agsOperationalLayers) {
		// Insertion order keeps top-level layers in input order, and buildMappingDto carries that
		// order into the DTO list.
		Map<AgsOperationalLayer, List<AgsOperationalLayer>> operationalLayersToSublayersMapping = new LinkedHashMap<>();

		for (AgsOperationalLayer l : agsOperationalLayers) {

			if (isTopLevelLayer(l)) {
				List<AgsOperationalLayer> sublayers = collectLayerTree(agsOperationalLayers, l.getSubLayerIds());
				operationalLayersToSublayersMapping.put(l, sublayers);
			}
		}

		return operationalLayersToSublayersMapping;
	}

	public static OperationalLayerLayerIdMappingDto buildMappingDto(Map<AgsOperationalLayer, List<AgsOperationalLayer>> layers, String projectId) {

		List<LayerIdentifierWithLayerIdDto> identifierWithLayerIdList = new ArrayList<>();

		for (Map.Entry<AgsOperationalLayer, List<AgsOperationalLayer>> e : layers.entrySet()) {
			identifierWithLayerIdList.add(new LayerIdentifierWithLayerIdDto(e.getKey().getName(), e.getKey().getId()));

			for (AgsOperationalLayer sl : e.getValue()) {
				// Only the top-level name is used as prefix, even at deeper levels: top-level
				// "Roads" (id 0) with child "Highways" (id 1) and grandchild "Bridges" (id 2)
				// yields "Roads", "Roads//Highways" and "Roads//Bridges".
				identifierWithLayerIdList.add(new LayerIdentifierWithLayerIdDto(e.getKey().getName() + "//" + sl.getName(), sl.getId()));
			}
		}

		return new OperationalLayerLayerIdMappingDto(projectId, identifierWithLayerIdList);

	}

	/**
	 * Collects the layers with the given ids and, recursively, their sub-layers.
	 */
	private static List<AgsOperationalLayer> collectLayerTree(List<AgsOperationalLayer> agsOperationalLayers, List<String> childrenIds) {

		List<AgsOperationalLayer> sublayers = new ArrayList<>();

		for (AgsOperationalLayer l : agsOperationalLayers) {
			if (childrenIds.contains(l.getId())) {
				// Depth-first: each match is followed directly by its own descendants, in list
				// order; getSubLayerIds must not return null here.
				sublayers.add(l);

				if (!l.getSubLayerIds().isEmpty()) {
					sublayers.addAll(collectLayerTree(agsOperationalLayers, l.getSubLayerIds()));
				}
			}
		}

		return sublayers;
	}

	private static boolean isTopLevelLayer(AgsOperationalLayer l) {
		return l.getParent() == null;
	}
}
