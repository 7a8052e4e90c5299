/*
 * Service entry point that wraps one nearest-feature search in a timed, logged action and a
 * project subsession, and hands the search itself to GetNearest.
 */
package com.tormerel.rest.api.analysis.spatial.nearest;

import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.rest.api.analysis.spatial.nearest.dto.FeatureDto;
import com.tormerel.rest.api.analysis.spatial.nearest.operation.GetNearest;

import java.util.Optional;

import javax.inject.Singleton;

@Singleton
public class NearestFeaturesService implements INearestFeaturesService
{
    @Override
    public Optional<FeatureDto> getClosestTo(String project, String analysisGeometry, String nearLayer, int maxCount,
	    int searchRadius)
    {
	// Declared outside the try so that the finally block can reach it; if creating the subsession
	// fails, removeSubsession receives null.
	SessionHolder sessionHolder = null;
	try (TimedAction timedAction = new TimedAction(
		String.format("Finding %d closest features to geometry %s in layer %s within radius of %d using " + "project %s...",
			maxCount, analysisGeometry, nearLayer, searchRadius, project),
		Logs.CONTROLLER))
	{
	    sessionHolder = createSubsessionReference(project);
	    // The subsession is opened before the operation runs, and a new GetNearest is built per
	    // call, so this singleton keeps no search state.
	    return new GetNearest(project, analysisGeometry, nearLayer, maxCount, searchRadius).run();
	}
	finally
	{
	    removeSubsession(sessionHolder);
	}
    }
}
