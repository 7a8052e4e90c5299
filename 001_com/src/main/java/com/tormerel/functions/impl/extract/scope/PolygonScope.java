/*
 * Extraction scope for a polygon selection. Vector requests get the polygon's vertices as a
 * BOUNDARY, while raster requests and the width and height use the polygon's bounding envelope.
 */
package com.tormerel.functions.impl.extract.scope;

import com.tormerel.comm.beans.extract.BOUNDARY;
import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.extract.GET_EXTRACT_RASTER;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.functions.impl.crs.TransformProjection;

import java.util.Optional;

/**
 * {@link ExtractContext} implementation where Polygon Vector Extraction applies.
 */
class PolygonScope extends AbstractScope {
	private final IPointCollPolygon polygon;

	PolygonScope(final IPointCollPolygon polygon, final Optional<TransformProjection> projection) {
		super(projection);
		this.polygon = polygon;
	}

	@Override
	public void configureExtract(final GET_EXTRACT request) {
		final BOUNDARY boundary = new BOUNDARY();
		// Coordinates are added in the order the point collection's iterator yields them.
		boundary.getCOORDS().addAll(ScopeFactory.toCoords(polygon));
		request.setBOUNDARY(boundary);
	}

	@Override
	public void configureRasterExtract(final GET_EXTRACT_RASTER request) {
		request.setEXTENT(ScopeFactory.toExtent(polygon.getEnvelope()));
	}

	@Override
	public long getEstimatedSize() {
		// The unsigned area cannot be negative whatever the winding direction, and it is rounded
		// up, e.g. 12.2 gives 13. It can be smaller than getWidth3 times getHeight3.
		return (long) Math.ceil(polygon.getUnsignedArea());
	}

	@Override
	public double getWidth3() {
		return polygon.getEnvelope().getWidth();
	}

	@Override
	public double getHeight3() {
		return polygon.getEnvelope().getHeight();
	}
}
