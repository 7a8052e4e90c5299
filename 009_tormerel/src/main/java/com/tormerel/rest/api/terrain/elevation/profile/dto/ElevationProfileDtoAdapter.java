/*
 * Converts a profile result and a cell size into an elevation profile DTO whose geometry is a
 * single-path polyline flagged as having Z values. Each sample adds one point, in the order the
 * result lists them.
 */
package com.tormerel.rest.api.terrain.elevation.profile.dto;

import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.functions.impl.terrain.elevation.profile.ProfileSample;
import com.tormerel.functions.impl.terrain.elevation.profile.ProfileResult;

import java.math.BigDecimal;
import java.util.Optional;

public class ElevationProfileDtoAdapter {

  private ElevationProfileDtoAdapter() {
  }

  public static Optional<ElevationProfileDto> fromData(final ProfileResult data, final double cellSize) {
    // The BigDecimal comparison treats both 0.0 and -0.0 as zero. A zero length or an empty result
    // yields an empty Optional instead of a DTO.
    if (BigDecimal.valueOf(data.getLength()).compareTo(BigDecimal.ZERO) == 0 || data.isEmpty()) {
      return Optional.empty();
    }
    final ElevationProfileDto dto = new ElevationProfileDto();
    dto.setCellSize(cellSize);
    dto.setGeometry(toPolyline(data));
    return Optional.of(dto);
  }
  
  private static Type_Polyline toPolyline(final ProfileResult data) {
    final Type_Polyline polyline =  new Type_Polyline();
    polyline.setHasZ(true);
    // The single path is created up front so that addCoordinates can always append to index 0.
    polyline.getPaths().add(new Array_Of_Coords());
    data.getSamples().stream().forEach(sample -> addCoordinates(sample, polyline));
    return polyline;
  }

  private static void addCoordinates(final ProfileSample sample, final Type_Polyline polyline) {
    polyline.getPaths().get(0).getPoints().add(toCoordinates(sample));
  }

  private static Array_Of_Double toCoordinates(final ProfileSample sample) {
    final Array_Of_Double coordinates = new Array_Of_Double();
    coordinates.getDoubles().add((double) sample.getPoint().getX());
    coordinates.getDoubles().add((double) sample.getPoint().getY());
    // A sample without elevation gives a two-value point, so one path can mix 2- and 3-element
    // points even though hasZ is set.
    sample.getElevation().ifPresent(coordinates.getDoubles()::add);
    return coordinates;
  }
}
