/*
 * Converts a reprojected single point into the PointDto returned by the projection endpoint.
 */
package com.tormerel.rest.api.geometry.project.dto;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;

public class PointDtoAdapter
{
    private PointDtoAdapter()
    {
        super();
    }

    public static PointDto toDto(final IPointCollSinglepoint point)
    {
        final PointDto dto = new PointDto();
        dto.setGeometry(toGeometry(point));
        return dto;
    }

    /**
     * Only the X and Y of the coordinate are copied; the resulting Type_Point gets no spatial
     * reference.
     */
    private static Type_Point toGeometry(final IPointCollSinglepoint point)
    {
        final Type_Point geometry = new Type_Point();
        geometry.setX(point.getCoordinate().getX());
        geometry.setY(point.getCoordinate().getY());
        return geometry;
    }
}
