/*
 * Groups feature identifiers by layer, keeping layers in the order they were first added. Callers
 * add features one at a time with addFeature, then walk getLayers and fetch each layer's list with
 * getFeatures.
 */
package com.tormerel.functions.impl.nettrace.features;

import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureMap {

	private Map<LayerId, List<NumericIdentifier>> featuresByLayer = new LinkedHashMap<>();

	public void addFeature(LayerId layerIdentifier, NumericIdentifier featureIdentifier) {
		// A layer's list is created on its first feature; duplicates are kept, so adding the same
		// feature twice lists it twice.
		if (!featuresByLayer.containsKey(layerIdentifier)) {
			featuresByLayer.put(layerIdentifier, new ArrayList<NumericIdentifier>());
		}
		featuresByLayer.get(layerIdentifier).add(featureIdentifier);
	}

	public Set<LayerId> getLayers() {
		return featuresByLayer.keySet();
	}

	/**
	 * Returns the stored list itself, or null for a layer that was never added.
	 */
	public List<NumericIdentifier> getFeatures(LayerId layerIdentifier) {
		return featuresByLayer.get(layerIdentifier);
	}

	public boolean isEmpty() {
		// A layer with an empty list does not make the map non-empty.
		for (List<NumericIdentifier> list : featuresByLayer.values()) {
			if (!list.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("featuresByLayers (size)", featuresByLayer.size());

		return builder.toString();
	}
}
