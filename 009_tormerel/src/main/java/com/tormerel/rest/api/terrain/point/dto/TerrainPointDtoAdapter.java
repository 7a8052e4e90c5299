/*
 * Builds the terrain-point DTO from a point result and the queried point, or returns empty when
 * there is no result or no elevation.
 */
package com.tormerel.rest.api.terrain.point.dto;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.functions.impl.F.elevation.point.PointResult;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;

import java.util.Optional;

/**
 * Adapts an F function result to the data transfer object used to send the
 * result in a REST service response.
 */
public class TerrainPointDtoAdapter {

	private TerrainPointDtoAdapter() {
		// hidden constructor
	}

	/**
	 * X and Y come from the queried point and Z from the result: point (100, 200) with elevation
	 * 450.5 gives x=100, y=200, z=450.5 and hasZ true.
	 */
	public static Optional<TerrainPointDto> fromData(final PointResult data, final IPointCollSinglepoint singlepoint) {

		if (isEmptyResult(data)) {
			return Optional.empty();
		}

		final TerrainPointDto dto = new TerrainPointDto();
		dto.setGeometry(toPoint(data, singlepoint));
		return Optional.of(dto);
	}

	/**
	 * Guards the unconditional get() in toPoint, so toPoint is reached only when an elevation is
	 * present.
	 */
	private static boolean isEmptyResult(PointResult profile) {
		return profile == null || //
				!profile.getElevation().isPresent(); //
	}

	private static Type_Point toPoint(PointResult profile, IPointCollSinglepoint singlepoint) {
		final Type_Point point = new Type_Point();
		point.setX(singlepoint.getCoordinate().getX());
		point.setY(singlepoint.getCoordinate().getY());
		point.setZ(profile.getElevation().get());
		point.setHasZ(true);
		return point;
	}
}
