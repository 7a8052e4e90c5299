/*
 * Immutable pair of a layer identifier and a feature identifier within that layer, with a
 * short-prefix toString for logging. Both values are set once in the constructor and never
 * changed, and nothing here checks them for null.
 */
package com.tormerel.functions.impl.nettrace.features;

import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerFeature {

	private final LayerId layerIdentifier;
	private final NumericIdentifier featureIdentifier;

	public LayerFeature(LayerId layerIdentifier, NumericIdentifier featureIdentifier) {
		this.layerIdentifier = layerIdentifier;
		this.featureIdentifier = featureIdentifier;
	}

	public LayerId getLayerIdentifier() {
		return layerIdentifier;
	}

	public NumericIdentifier getFeatureIdentifier() {
		return featureIdentifier;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("layerIdentifier", layerIdentifier);
		builder.append("featureIdentifier", featureIdentifier);
		return builder.toString();
	}
}
