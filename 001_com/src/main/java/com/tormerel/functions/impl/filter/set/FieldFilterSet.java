package com.tormerel.functions.impl.filter.set;

import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A FilterSet that maps each layer to a single LayerField, built when the filter expression named
 * a field rather than a condition. Each known layer contributes exactly one column name.
 */
class FieldFilterSet implements FilterSet {

	private final Map<MapLayer<?>, LayerField<?>> fieldsByLayer;

	FieldFilterSet(Map<MapLayer<?>, LayerField<?>> fields) {
		this.fieldsByLayer = fields;
	}

	@Override
	public List<String> columnNames(MapLayer<?> layer) {
		LayerField<?> layerField = fieldsByLayer.get(layer);
		if (layerField == null) {
			// Layers not in the map get a new, mutable, empty list.
			return new ArrayList<String>();
		}
		// An immutable one-element list.
		return Collections.singletonList(layerField.getName());
	}

	@Override
	public final Set<MapLayer<?>> fields() {
		return fieldsByLayer.keySet();
	}

	@Override
	public String toString() {
		var builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("fields", fieldsByLayer);
		return builder.toString();
	}

}
