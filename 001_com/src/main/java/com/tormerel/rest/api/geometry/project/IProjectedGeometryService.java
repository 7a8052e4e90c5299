/*
 * Service contract for reprojecting a single point geometry from one EPSG code to another.
 */
package com.tormerel.rest.api.geometry.project;

import com.tormerel.rest.api.geometry.project.dto.PointDto;
import com.tormerel.rest.session.IRestServiceWithSession;

public interface IProjectedGeometryService extends IRestServiceWithSession
{
    PointDto getProjected(String appGroup, String geometry, int sourceEpsgCode, int targetEpsgCode);
}
