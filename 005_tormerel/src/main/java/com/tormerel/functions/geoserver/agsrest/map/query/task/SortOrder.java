/*
 * Two sort directions, ascending and descending.
 */
package com.tormerel.functions.geoserver.agsrest.map.query.task;

public enum SortOrder {
	/** ascending. */
	ASC,
	/** descending. */
	DESC;
}
