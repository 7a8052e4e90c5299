/*
 * Converts elevation profile data into a transfer object carrying the raster cell size and a
 * polyline with Z. fromData rejects profiles that are empty or have zero length. toPolyline then
 * creates one path, and appendPoint adds each profile point to it as an x, y and optional
 * elevation array.
 */
package com.tormerel.rest.api.terrain.elevation.profile.dto;

import com.ibm.icu.math.BigDecimal;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.functions.impl.layergroup.api.profile.ElevationPoint;
import com.tormerel.functions.impl.layergroup.api.profile.ElevationProfileData;

import java.util.Optional;

/**
 * Static methods for {@link ElevationProfileDto} transformation.
 *
 */
public class ElevationProfileDtoAdapter
{
    private ElevationProfileDtoAdapter()
    {
    }

    public static Optional<ElevationProfileDto> fromData(ElevationProfileData profile, double cellSize)
    {
        // Comparing with compareTo against ZERO ignores scale, so any zero length counts. Either
        // zero length or no points returns empty, and no polyline is built.
        if (new BigDecimal(profile.getLength()).compareTo(BigDecimal.ZERO) == 0 || profile.isEmpty())
        {
            return Optional.empty();
        }

        final ElevationProfileDto dto = new ElevationProfileDto();
        dto.setCellSize(cellSize);
        dto.setGeometry(toPolyline(profile));
        return Optional.of(dto);
    }

    private static Type_Polyline toPolyline(ElevationProfileData profile)
    {
        final Type_Polyline polyline = new Type_Polyline();
        polyline.setHasZ(true);
        // Exactly one path is added here. appendPoint always writes into path 0, so all points
        // land in this single path in the order the profile lists them.
        polyline.getPaths().add(new Array_Of_Coords());
        profile.getPoints().stream().forEach(p -> appendPoint(p, polyline));
        return polyline;
    }

    private static void appendPoint(ElevationPoint point, Type_Polyline polyline)
    {
        polyline.getPaths().get(0).getPoints().add(toCoordinates(point));
    }

    private static Array_Of_Double toCoordinates(ElevationPoint point)
    {
        final Array_Of_Double coordinates = new Array_Of_Double();
        coordinates.getDoubles().add(point.getLocation().getX());
        coordinates.getDoubles().add(point.getLocation().getY());
        // Elevation is optional. A point without one yields a two-value array [x, y], while a
        // point with one yields [x, y, z], for example [77417.7, 226011.9, 512.0].
        point.getElevation().ifPresent(coordinates.getDoubles()::add);
        return coordinates;
    }
}
