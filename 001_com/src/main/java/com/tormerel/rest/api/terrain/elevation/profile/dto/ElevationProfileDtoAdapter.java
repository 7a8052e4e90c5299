/*
 * Turns a TerrainProfile into an elevation profile DTO. A zero length returns empty, and so does a
 * profile that reports complete. Otherwise the DTO gets the cell size and a Z-enabled polyline
 * with one path. That path holds each profile point in order as x, y and, when present, the first
 * DTM value.
 */
package com.tormerel.rest.api.terrain.elevation.profile.dto;

import com.ibm.icu.math.BigDecimal;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.functions.impl.profile.model.ProfilePoint;
import com.tormerel.functions.impl.profile.model.TerrainProfile;

import java.util.Optional;

public class ElevationProfileDtoAdapter {

	private ElevationProfileDtoAdapter() {
	}

	/*
	 * ################# fromData #################
	 */

	public static Optional<ElevationProfileDto> fromData(TerrainProfile terrainProfile, double cellSize) {
		// The double length is converted to an ICU BigDecimal and compared exactly with zero, so
		// any nonzero length, such as 1e-12, passes.
		final BigDecimal length = new BigDecimal(terrainProfile.getLength());
		if (length.compareTo(BigDecimal.ZERO) == 0) {
			return Optional.empty();
		}
		// A DTO is produced only when isComplete() is false.
		if (!terrainProfile.isComplete()) {
			final ElevationProfileDto elevationProfileDto = new ElevationProfileDto();
			elevationProfileDto.setCellSize(cellSize);
			elevationProfileDto.setGeometry(toPolyline(terrainProfile));
			return Optional.of(elevationProfileDto);
		}
		return Optional.empty();
	}

	/*
	 * ################# toPolyline #################
	 */

	private static Type_Polyline toPolyline(TerrainProfile terrainProfile) {
		final Type_Polyline line = new Type_Polyline();
		line.setHasZ(true);
		// One empty path is created up front, because addCoordsToPath always writes into path
		// index 0.
		line.getPaths().add(new Array_Of_Coords());

		// Points are appended in the order getPoints returns them.
		terrainProfile.getPoints().stream().forEach(point -> addCoordsToPath(point, line));
		return line;
	}

	/*
	 * ################# addCoordsToPath #################
	 */

	private static void addCoordsToPath(ProfilePoint point, Type_Polyline line) {
		line.getPaths().get(0).getPoints().add(toDoubleArray(point));
	}

	/*
	 * ################# toDoubleArray #################
	 */

	private static Array_Of_Double toDoubleArray(ProfilePoint point) {
		final Array_Of_Double doubles = new Array_Of_Double();
		// X is added before Y, so the array order is x, y.
		doubles.getDoubles().add(point.getCoordinate().getX());
		doubles.getDoubles().add(point.getCoordinate().getY());

		// A point at (10, 20) with DTM value 5.5 gives [10, 20, 5.5]; without a value it gives
		// [10, 20], so arrays in the same path can hold two or three entries.
		point.firstDtmValue().ifPresent(doubles.getDoubles()::add);
		return doubles;
	}

}
