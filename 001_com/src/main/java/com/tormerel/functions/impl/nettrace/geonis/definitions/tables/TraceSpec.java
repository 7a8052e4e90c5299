package com.tormerel.functions.impl.nettrace.geonis.definitions.tables;

import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A start, barrier or result table of a network trace: the GEONIS table name and the configured
 * feature layer that shows it. The layer is resolved on first use.
 */
public class TraceSpec {

	private final String tableName;
	private final LayerMapping mapping;
	/**
	 * This field is set lazily and cached only once a layer was found. A null result is not
	 * stored, so every later call tries the resolution again.
	 */
	private MapLayer<?> layer;

	public TraceSpec(final String tableName, final LayerMapping mapping) {
		this.tableName = tableName;
		this.mapping = mapping;
	}

	/**
	 * @return the name of the table in the GEONIS network
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @return the feature layer of the table, or null when it cannot be resolved (the problem is
	 *         logged)
	 */
	public synchronized MapLayer<?> getLayer() {
		if (layer == null) {
			layer = FeatureLayerResolver.getFeatureLayer(mapping);
		}
		return layer;
	}

	/**
	 * @return whether the table has a name and its feature layer can be resolved
	 */
	public boolean isValid() {
		// The checks run in order, so the layer is resolved only when the name is non-empty.
		return tableName != null && !tableName.isEmpty() && getLayer() != null;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("tableName", tableName);
		// The mapping's identifier is printed instead of the layer, so toString never triggers
		// layer resolution.
		builder.append("layer", mapping == null ? null : mapping.getLayerIdentifier());
		return builder.toString();
	}
}
