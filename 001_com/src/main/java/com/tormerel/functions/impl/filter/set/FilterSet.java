package com.tormerel.functions.impl.filter.set;

import com.tormerel.functions.geoserver.MapLayer;

import java.util.List;
import java.util.Set;

/**
 * The layers and filter columns that a single configured filter applies to.
 */
public interface FilterSet {

	/**
	 * The keys of the backing map, which are the layers in this set.
	 */
	Set<MapLayer<?>> fields();

	/**
	 * convenience method to avoid ugly null-checks.
	 * 
	 * @return a list of names (maybe empty list)
	 */
	List<String> columnNames(MapLayer<?> layer);

}
