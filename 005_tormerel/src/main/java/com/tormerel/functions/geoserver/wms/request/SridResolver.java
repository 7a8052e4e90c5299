/*
 * Chooses the EPSG code for a WMS request from the map view and the layers to draw. The view's
 * code is first mapped from a legacy code to its standard one. That code is kept if no layers are
 * given or any layer declares it. Otherwise a declared code that is listed as compatible is used,
 * and failing that the view's standard code stands.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.functions.map.view.MapView;
import com.tormerel.functions.geoserver.base.FieldSettings;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections.CollectionUtils;

class SridResolver {
    
    private MapView view;
	private List<AResourceLayerWms<?, ?>> layers;

	SridResolver withView(MapView mapView) {
		this.view = mapView;
		return this;
	}

	SridResolver withLayers(List<AResourceLayerWms<?, ?>> mapLayers) {
		// Copies the list, so later changes to the caller's list do not affect resolution.
		this.layers = new ArrayList<>(mapLayers);
		return this;
	}

	int resolveEpsgCode() {
		if (view == null) {
			// Without a view there is no code to start from, so -1 is returned.
			return -1;
		}
		int standardEpsgCode = getStandardCode();
		if (CollectionUtils.isEmpty(layers)) {
			return standardEpsgCode;
		} else {
			return resolveFromLayers(standardEpsgCode);
		}
	}

	private int resolveFromLayers(int srid) {
		Set<Integer> sridCandidates = new TreeSet<>();
		for (AResourceLayerWms<?, ?> layer : layers) {
			for (FieldSettings fieldSettings : layer.getSupportedCrs()) {
				// One exact match in any layer ends the search at once, before all candidates are
				// collected.
				if (fieldSettings.getEPSGCode() == srid) {
					return srid;
				}
				sridCandidates.add(fieldSettings.getEPSGCode());
			}
		}
		return findCompatibleCode(srid, sridCandidates);
	}

	/**
	 * Candidates are tried in ascending order from the TreeSet. With code 10, declared codes {30,
	 * 20} and compatibles [30], 20 is skipped and 30 returned.
	 */
	private static int findCompatibleCode(int srid, Set<Integer> sridCandidates) {
		List<Integer> compatibles = SpatialReferenceCompatibilityUtil.getCompatible(srid);
		if (compatibles.isEmpty()) {
			return srid;
		}
		for (int sridCandidate : sridCandidates) {
			if (compatibles.contains(sridCandidate)) {
				return sridCandidate;
			}
		}
		return srid;
	}

	private int getStandardCode() {
		final int epsgCode = view.getSpatialReference().getEPSGCode();
		final Integer standardValue = SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(epsgCode);
		// A legacy code with no standard mapping gives null here, so the view's own code is kept.
		return standardValue != null ? standardValue : epsgCode;
	}
}
