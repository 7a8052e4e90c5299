/*
 * Converts a single-point geometry into a PointDto that holds only its x and y.
 */
package com.tormerel.rest.api.geometry.project.dto;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;

public class PointDtoAdapter {

	private PointDtoAdapter() {
	}

	public static PointDto toDto(final IPointCollSinglepoint point) {
		final PointDto dto = new PointDto();
		dto.setGeometry(toPoint(point));
		return dto;
	}

	private static Type_Point toPoint(final IPointCollSinglepoint point) {
		final Type_Point vertex = new Type_Point();
		// Only x and y are copied; the point's spatial reference is not carried into the DTO.
		vertex.setX(point.getCoordinate().getX());
		vertex.setY(point.getCoordinate().getY());
		return vertex;
	}
}
