/*
 * Starts one configured project in the background under a temporary anonymous web session.
 * runAutoStart tags the log context with the project identifier, registers a timed action, builds
 * a session from a fake AutoStartRequest, starts the project as the anonymous internal user and
 * marks the config STARTED. The finally block removes the temporary session, clears the log key
 * and current subsession, and reports the timing, whether the start succeeded or failed. On
 * failure the error is logged and null is returned instead of a ProjectSession.
 */
package com.tormerel.core.application.autostart;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.SessionHolder;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.thread.CallableTask;
import com.tormerel.core.thread.task.ProjectInitTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.logging.tasks.TimedActionKind;
import com.tormerel.core.util.logging.tasks.TimedActionRegistry;

public class AutoStartTask extends CallableTask {
	private final ProjectConfigFile project;
	/**
	 * Set once finish runs; isCancelled returns it, so a finished task reports itself as
	 * cancelled.
	 */
	private boolean started;

	private AutoStartTask(ProjectConfigFile project) {
		super("Auto-Start of the project " + project.getIdentifier());
		this.project = project;
		started = false;
	}

	public static AutoStartTask create(ProjectConfigFile project) {
		return new AutoStartTask(project);
	}

	public ProjectSession runAutoStart() {
		String identifier = project.getIdentifier();
		LogKey.PROJECT.put(identifier);
		TimedAction action = new TimedAction("Start of the project " + identifier, Logs.UTIL);
		TimedActionRegistry.register(TimedActionKind.PROJECT_AUTO_START_TASK_PROCESS, identifier, action);
		// Stays null if createTemporarySession throws, in which case removeTemporarySession
		// receives null.
		SessionHolder subsession = null;
		try {
			subsession = createTemporarySession(project.getIdentifier());
			action.log("Temporary session for current project, created");
			action.log("Project start with an anonymous user, running...");
			ProjectSession projectSession = InternalUserFactory.getAnonymousUser().startProject(project.getIdentifier());
			action.log("Project start with an anonymous user, done!");
			project.setStatus(Resource_Status.STARTED);
			action.log("Project start completed!");
			return projectSession;
		} catch (Exception e) {
			ThrowableUtil.create("The project '" + project + "' cannot be started", e, LOG_ERROR_CODE.BACKGROUND_THREAD_ERROR).log();
		} finally {
			removeTemporarySession(subsession);
			action.log("Temporary session for current project, removed");
			action.reportTo(Logs.THREAD);
		}
		return null;
	}

	private static SessionHolder createTemporarySession(String projectName) {
		AutoStartRequest request = new AutoStartRequest();

		// Order: create the web session from the fake request, attach the project to it, add the
		// anonymous user to the current session, then wrap the web session as the subsession
		// handed back for removal.
		SessionRegistry websession = Websessions.getOrCreateSession(request);
		Websessions.attachProjectAutoStart(request, projectName);
		InternalUserFactory.getAnonymousUser().addToCurrentSession();
		return SubsessionFactory.fromWebSession(websession);
	}

	private static void removeTemporarySession(SessionHolder subsession) {
		Websessions.removeSession(subsession);
		// Takes back the project log key put at the start of runAutoStart, so the thread's log
		// context no longer carries this project.
		LogKey.PROJECT.take();
		Subsessions.clearCurrent();
	}

	@Override
	public TaskKind getGroup() {
		return ProjectInitTask.PROJECT_START;
	}

	@Override
	protected void finish() {
		super.finish();
		started = true;
	}

	@Override
	protected boolean isCancelled() {
		return started;
	}

	@Override
	public Object execute() throws Exception {
		return runAutoStart();
	}
}
