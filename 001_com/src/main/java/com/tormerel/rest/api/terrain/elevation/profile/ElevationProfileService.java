/*
 * Computes an elevation profile for a geometry within a project session, timing and logging the
 * work on the controller log. A subsession reference is created before the operation runs and
 * removed in finally, even when creation or the operation throws.
 */
package com.tormerel.rest.api.terrain.elevation.profile;

import com.google.inject.Singleton;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.api.terrain.elevation.profile.operation.GetElevationProfile;

import java.util.Optional;

@Singleton
public class ElevationProfileService implements IElevationProfileService {

	/*
	 * ################# getProfile #################
	 */

	@Override
	public Optional<ElevationProfileDto> getProfile(String project, String geometry) {
		// Declared outside both try blocks so finally can reach it; it stays null if the
		// TimedAction or the subsession creation fails first.
		SessionHolder sessionHolder = null;
		try {
			try (TimedAction timedAction = new TimedAction(
					String.format("Getting elevation profile using project %s...", project), Logs.CONTROLLER)) {
				sessionHolder = createSubsessionReference(project);
				final GetElevationProfile operation = new GetElevationProfile(project, geometry);
				// The try-with-resources closes the TimedAction before the outer finally runs.
				return operation.run();
			}
		} finally {
			// Runs on every exit path, including when sessionHolder is still null.
			removeSubsession(sessionHolder);
		}
	}
}
