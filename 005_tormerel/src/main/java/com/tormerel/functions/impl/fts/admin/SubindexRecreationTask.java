/*
 * Scheduled task that recreates all subindices through the admin thread. After each run it
 * schedules a fresh instance of itself for the next occurrence of the configured time. The chain
 * of runs therefore continues until the time string can no longer be parsed.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.thread.AbstractTask;
import com.tormerel.core.thread.TaskScheduler;
import com.tormerel.core.thread.type.TaskType;
import com.tormerel.core.thread.type.ThreadType;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.logging.Logs;

/**
 * Task for triggering subindices recreation.
 *
 */
public class SubindexRecreationTask extends AbstractTask {

	public static final String TASK_TYPE_NAME = TaskType.FTS_INDEX_RECREATION.name();
	private static final String TASK_DESCRIPTION = "automatic fts-index recreation";
	private final String scheduleTime;

	/**
	 * Creates an instance of the SubindexRecreation Task
	 *
	 * @param time
	 */
	public SubindexRecreationTask(String time) {
		super(TASK_DESCRIPTION);
		scheduleTime = time;
	}

	@Override
	public void run() {
		Logs.THREAD.info("Automatic FTS-Index subindices recreation (scheduled)");
		try {
			FtsAdminThread.getInstance().recreateAllSubindices();
		}
		catch (Exception e) {
			ThrowableUtil.create("The automatic recreation of all defined subindices failed.", e).log();
			return;
		}
		finally {
			// The finally block runs even after the return in the catch, so a failed recreation
			// still schedules the next run.
			scheduleNext();
		}
	}

	/**
	 * Schedules the next task execution.
	 */
	private void scheduleNext() {
		Long nextSchedule = DateFormats.getMillisUntil(scheduleTime, 2);
		// Long.MAX_VALUE signals an unparseable time; in that case only a warning is logged and no
		// further task is scheduled, which ends the chain.
		if (nextSchedule.longValue() == Long.MAX_VALUE) {
			Logs.CONFIG.warn(
					"Can not schedule subindices recreation; the configured time can not be parsed: " + scheduleTime);
		}
		else {
			TaskScheduler thread = TaskScheduler.getInstance();
			// A new instance with the same time string is scheduled, not this one.
			SubindexRecreationTask task1 = new SubindexRecreationTask(scheduleTime);
			thread.schedule(task1, nextSchedule.longValue());
		}
	}

	public TaskType getType() {
		return TaskType.FTS_INDEX_RECREATION;
	}

	@Override
	public ThreadType getThreadType() {
		return getType();
	}
}
