/*
 * A FilterSet backed by one parsed Condition per layer. A layer's filter columns are found by
 * asking its condition, column by column, whether it restricts that column.
 */
package com.tormerel.functions.impl.filter.set;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

class ConditionFilterSet implements FilterSet {

	/**
	 * Stored as given; it is not copied.
	 */
	private final Map<MapLayer<?>, Condition> conditions;
	
	ConditionFilterSet(Map<MapLayer<?>, Condition> conditions) {
		this.conditions = conditions;
	}
	
	@Override
	public List<String> columnNames(MapLayer<?> layer) {
		var condition = conditions.get(layer);
		if (condition == null) {
			// Layers not in the map get a fresh, mutable, empty list.
			return new ArrayList<>();
		}
		return matchingColumns(layer, condition);
	}

	private static List<String> matchingColumns(MapLayer<?> layer, Condition condition) {
		// A column counts when restrictToField returns non-null for it. For example, a condition
		// on two columns of a five-column layer yields those two names, in the layer's column
		// order.
		return layer.getColumns().stream()//
			.filter(column -> condition.restrictToField(column) != null)//
			.map(DataColumn::getName)//
			.collect(Collectors.toList());
	}

	@Override
	public final Set<MapLayer<?>> fields() {
		// Returns the map's key view rather than a copy.
		return conditions.keySet();
	}

	@Override
	public String toString() {
		var builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("conditions", conditions);
		return builder.toString();
	}
}
