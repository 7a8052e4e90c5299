package com.tormerel.core.util.cache;

import com.tormerel.core.thread.RunnableTask;
import com.tormerel.core.thread.task.FileCleanupTask;
import com.tormerel.core.thread.task.TaskKind;

/**
 * OutputCleaner is a supervisory thread that ensures old query results will be
 * deleted from the output folders.
 */
public class OutputCleaner extends RunnableTask {
	private static final String THREAD_NAME = "output cleaner";

	private final OutputManager manager;

	/**
	 * Create a new OutputCleaner
	 */
	OutputCleaner(OutputManager manager) {
		super(THREAD_NAME);

		this.manager = manager;
	}

	@Override
    public void doWork() {
		// Expiry is measured against the wall clock at the moment the task runs.
		this.manager.cleanup(System.currentTimeMillis());
	}

    public FileCleanupTask getThreadCategory() {
		return FileCleanupTask.APPLI_FILE_CLEANUP;
	}

	@Override
    protected boolean isCancelled() {
		// Reports cancellation whenever nothing is registered, so an empty registry stops the
		// cleaning work.
		return this.manager.isIdle();
	}

	@Override
	public TaskKind getGroup() {
		return getThreadCategory();
	}
}
