/*
 * Background task that reloads a project's resources in place. It marks the project PENDING and
 * binds the stored session to the running thread. It then runs the map, table, geolocator,
 * geoprocessing and net-trace reloaders in that order against one progress log. The previous
 * status is restored and the session holder cleared whether the reload succeeds or throws.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.thread.BackgroundTask;
import com.tormerel.core.thread.task.CoreTaskType;
import com.tormerel.core.thread.task.TaskType;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;

import java.util.Arrays;
import java.util.function.BiConsumer;

/**
 * 
 * Task which reloads the resources/services of a project asynchronously.
 * 
 */
public class ReloadTask extends BackgroundTask {

	private static final String THREAD_NAME = "Project resources reload";

	private final Project project;
	private final Session session;

	public ReloadTask(final Project project, final Session session) {
		super(THREAD_NAME);
		this.project = project;
		// The session is taken at construction time, not when reload runs.
		this.session = SubsessionManager.copySubsession(session);
	}

	public Project reload() {

		if (Logs.THREAD.isInfoEnabled()) {
			Logs.THREAD.info(THREAD_NAME);
		}

		final Resource_Status previousStatus = project.getStatus();
		// The status stays PENDING while the reloaders run and is reset in the finally to the
		// value read above.
		project.setStatus(Resource_Status.PENDING);

		final ProgressLog log = new ProgressLog(String.format("Reloading the resources of the project %s", project.getProjectId()), Logs.CONFIG);
		try {
			// Sets the stored session as the current subsession holder for this thread; the
			// finally clears it.
			SubsessionManager.setCurrentHolder(Subsessions.fromSession(session));
			log.add("Temporary session, created");

			// Casting the first reference fixes the list's element type to BiConsumer<Project,
			// ProgressLog> so the other method references can target it. An exception escaping one
			// reloader skips those after it.
			Arrays.asList(
					(BiConsumer<Project, ProgressLog>) MapServiceReloader::reloadMapServices,
					TableReloader::reloadTables,
					GeolocatorServiceReloader::reloadGeolocatorServices,
					GeoprocessingServiceReloader::reloadGeoprocessingServices,
					NetTraceServiceReloader::reloadNetTraceServices)
					.stream()
					.forEach(reloader -> reloader.accept(project, log));

			return project;
		} finally {
			project.setStatus(previousStatus);
			SubsessionManager.clearCurrentHolder();
			log.add("Temporary session, removed");
			log.flush();
			log.finish();
		}
	}

	public CoreTaskType reloadType() {
		return CoreTaskType.PROJECT_RESOURCES_RELOAD;
	}

	@Override
	public TaskType getTaskType() {
		return reloadType();
	}

	@Override
	public Object compute() throws Exception {
		// The result is the same project instance that was passed to the constructor.
		return reload();
	}
}
