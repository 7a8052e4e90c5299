/*
 * Reprojects one point for a REST caller inside a subsession and times the work in the controller
 * log.
 */
package com.tormerel.rest.api.geometry.project;

import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.rest.api.geometry.project.dto.PointDto;
import com.tormerel.rest.api.geometry.project.operation.GetProjected;

import javax.inject.Singleton;

@Singleton
public class ProjectedGeometryService implements IProjectedGeometryService
{
    @Override
    public PointDto getProjected(String appGroup, String geometry, int sourceEpsgCode, int targetEpsgCode)
    {
        // The reference is declared outside the try, so the finally block can always see it; it is
        // still null if subsession creation throws.
        SessionHolder subsessionReference = null;

        try
        {
            // The timed action is closed by try-with-resources before the finally block removes
            // the subsession.
            try ( TimedAction act = new TimedAction(String.format("Reprojecting geometry %s from %d to %d...", geometry, sourceEpsgCode, targetEpsgCode),
                    Logs.CONTROLLER); )
            {
                // The subsession is created before GetProjected is built, so geometry parsing
                // already runs inside it.
                subsessionReference = createSubsessionReference("");
                return new GetProjected(appGroup, geometry, sourceEpsgCode, targetEpsgCode).run();
            }
        }
        finally
        {
            removeSubsession(subsessionReference);
        }
    }
}
