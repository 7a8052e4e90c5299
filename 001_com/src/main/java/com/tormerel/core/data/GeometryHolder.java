package com.tormerel.core.data;

import com.tormerel.comm.geometry.pointcoll.IPointColl;

/**
 * A set of records (a record set, a cursor over query results) that keeps the geometry its records
 * were selected with, e.g. the polygon of a spatial query.
 */
public interface GeometryHolder {

	/**
	 * @return the geometry the records were selected with, null if they were not selected
	 *         spatially
	 */
	IPointColl getPointCollection();
}
