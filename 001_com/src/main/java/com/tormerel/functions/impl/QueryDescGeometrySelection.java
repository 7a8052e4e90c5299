/*
 * Query descriptor for query results that always asks for exact geometry; each constructor only
 * forwards to QueryDescQueryResults, and getGeometryOptions is the single override.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.math.BigInteger;
import java.util.List;

public class QueryDescGeometrySelection extends QueryDescQueryResults {

	public QueryDescGeometrySelection(UserQueryLayer queryLayer, boolean dropColumn, DisplayTarget displayType, List<LayerField<?>> displayedColumns) {
		// The list is copied into an array to match the parent's varargs column parameter.
		super(queryLayer, dropColumn, displayType, displayedColumns.toArray(new LayerField<?>[displayedColumns.size()]));
	}

	public QueryDescGeometrySelection(UserQueryLayer queryLayer, Selection_Type_List selectionType, DisplayTarget displayType) {
		super(queryLayer, selectionType, displayType);
	}

	public QueryDescGeometrySelection(UserQueryLayer queryLayer, long fid) {
		// The long is wrapped as a BigInteger for the parent's two-argument constructor.
		super(queryLayer, BigInteger.valueOf(fid));
	}

	@Override
	public QueryGeometryMode getGeometryOptions() {
		return QueryGeometryMode.EXACT_GEOMETRY;
	}

}
