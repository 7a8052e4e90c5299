/*
 * Public factory for the two package-private FilterSet implementations, so code outside the
 * package can build one from either a field map or a condition map.
 */
package com.tormerel.functions.impl.filter.set;

import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;

import java.util.Map;

public final class FilterSets {

	private FilterSets() {
	}

	/**
	 * Both factories wrap the given map without copying it.
	 */
	public static FilterSet fromFields(Map<MapLayer<?>, LayerField<?>> fields) {
		return new FieldFilterSet(fields);
	}

	public static FilterSet fromConditions(Map<MapLayer<?>, Condition> conditions) {
		return new ConditionFilterSet(conditions);
	}

}
