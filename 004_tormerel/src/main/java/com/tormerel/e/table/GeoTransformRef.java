/*
 * Pairs a geographic transformation with an index. It keeps the transformation through a context
 * object reference and resolves it again on each getTransformation call.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geometry.IGeoTransformation;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;

public final class GeoTransformRef {
	private final int index;
	private final IObjectReference transformRef;

	public GeoTransformRef(IGeoTransformation transformation, int index,
			ISoeContext context) {
		this.transformRef = context.getObjectReference(transformation);
		this.index = index;
	}

	public IGeoTransformation getTransformation() {
		return (IGeoTransformation) transformRef.get();
	}

	public int getIndex() {
		return index;
	}
}
