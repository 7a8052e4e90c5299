package com.tormerel.functions.geoserver.agsrest.map;

/**
 * How distinct field values are obtained for a layer.
 */
public enum DistinctValuesSource
{
	DIST_VALS_OVER_STATISTICS,
	DIST_VALS_OVER_QUERY,
	DIST_VALS_OVER_RENDERER,
	/** distinct values can not be evaluated. */
	DIST_VALS_NOT_SUPPORTED
}
