/*
 * Performs the scheduled automatic restart: ApplicationLifecycle schedules it after the configured
 * restart delay, and doWork logs the task name and then calls ProjectReloader.reloadApplication.
 * It reports the application-restart kind from getThreadType, and getGroup returns that same kind.
 */
package com.tormerel.core.application;

import com.tormerel.core.application.reload.ProjectReloader;
import com.tormerel.core.thread.RunnableTask;
import com.tormerel.core.thread.task.RestartTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.logging.Logs;

/** Scheduled automatic restart of the application. */
public class ApplicationRestartTask extends RunnableTask {

	private static final String RESTART_THREAD_NAME = "Automatic (scheduled) application restart";

	public ApplicationRestartTask() {
		super(RESTART_THREAD_NAME);
	}

	@Override
	public void doWork() {
		Logs.THREAD.info(RESTART_THREAD_NAME);
		ProjectReloader.reloadApplication();
	}

	public RestartTask getThreadType() {
		return RestartTask.APPLI_RESTART;
	}

	@Override
	public TaskKind getGroup() {
		return getThreadType();
	}

}
