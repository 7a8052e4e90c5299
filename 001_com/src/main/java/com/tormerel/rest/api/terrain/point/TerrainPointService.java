/*
 * Runs the terrain point operation inside a timed log action and a subsession for the project. The
 * subsession is created before the operation and removed in the finally block, so it is released
 * even when the operation throws.
 */
package com.tormerel.rest.api.terrain.point;

import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.api.terrain.point.operation.GetTerrainPoint;

import java.util.Optional;

import javax.inject.Singleton;

@Singleton
public class TerrainPointService
implements ITerrainPointService {
    @Override
    public Optional<TerrainPointDto> getTerrainPoint(String project, String geometry) {
        // Starts as null so the finally block can run even when createSubsessionReference throws;
        // removeSubsession then receives null.
        SessionHolder subsession = null;
        try(TimedAction action = new TimedAction(String.format("Getting properties of a terrain point using project %s...", project), Logs.CONTROLLER);){
            subsession = this.createSubsessionReference(project);
            Optional<TerrainPointDto> terrainPoint = new GetTerrainPoint(project, geometry).run();
            return terrainPoint;
        }
        finally {
            this.removeSubsession(subsession);
        }
    }
}
