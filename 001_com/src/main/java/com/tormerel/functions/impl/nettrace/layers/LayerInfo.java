/*
 * Captures a layer's numeric identifier and name once, from a resolved layer, so the layer lists
 * can report them without holding on to the layer.
 */
package com.tormerel.functions.impl.nettrace.layers;

import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerInfo {

	private LayerId layerIdentifier;
	private String name;

	public LayerInfo(Layer2<?> layer) {
		// The identifier is converted with IdentifierFactory.parseNumber here in the constructor,
		// so any failure to convert surfaces when the LayerInfo is created.
		this.layerIdentifier = IdentifierFactory.parseNumber(layer.getIdentifier());
		this.name = layer.getName();
	}

	public LayerId getLayerIdentifier() {
		return layerIdentifier;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("id", layerIdentifier);
		builder.append("name", name);
		return builder.toString();
	}
}
