/*
 * Describes a result query on a configurable user layer that differs from its parent only in
 * asking for exact geometry, with each constructor forwarding to the matching parent constructor.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.LayerColumn;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.math.BigInteger;
import java.util.List;

public class ExactGeometryQueryDesc extends LayerResultQueryDesc {
	/**
	 * The long limit is wrapped in a BigInteger because the parent constructor takes that type.
	 */
	public ExactGeometryQueryDesc(ConfigurableUserLayer layer, long maxRecordCount) {
		super(layer, BigInteger.valueOf(maxRecordCount));
	}

	public ExactGeometryQueryDesc(ConfigurableUserLayer layer, Selection_Type_List selection, QueryKind kind) {
		super(layer, selection, kind);
	}

	public ExactGeometryQueryDesc(ConfigurableUserLayer layer, boolean withDynamicResultFields, QueryKind kind, List<LayerColumn<?>> fields) {
		// The list is copied into a LayerColumn array so it fits the parent's varargs Column
		// parameter.
		super(layer, withDynamicResultFields, kind, fields.toArray(new LayerColumn[fields.size()]));
	}

	@Override
	public GeometryOptions getGeometryOptions() {
		return GeometryOptions.EXACT_GEOMETRY;
	}
}
