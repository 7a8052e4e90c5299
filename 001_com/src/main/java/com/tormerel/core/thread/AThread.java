/*
 * Base for the application's daemon threads: each is named with the application's display name
 * plus a task name and placed in the thread group supplied by ThreadManager. run sets the session
 * log key to the task name, then calls execute either directly or inside a thread activity
 * context, as shouldRunInContext decides. A thread marked stopped before it runs does nothing, and
 * any failure is wrapped, logged and rethrown, flagged for failover when a restart is pending.
 */
package com.tormerel.core.thread;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

public abstract class AThread extends Thread {
	/**
	 * Computed once when the class loads, so all threads share the display name read at that
	 * moment.
	 */
	private static final String threadNamePrefix = ApplicationLifecycle.getInstance().getDisplayName().trim();
	private final String taskName;
	private boolean stopped;

	protected AThread(String aTaskName) {
		super(ThreadManager.resolveUserMessage().getThreadGroup(), threadNamePrefix + " " + aTaskName.trim());
		taskName = aTaskName;
		stopped = false;
		setDaemon(true);
	}

	// The other Thread constructors must not be used.
	private AThread(Runnable r) {
		throw UncheckedException.thisShouldNeverHappen();
	}

	private AThread(ThreadGroup group, Runnable target, String name, long stackSize) {
		throw UncheckedException.thisShouldNeverHappen();
	}

	private AThread(ThreadGroup group, Runnable target) {
		throw UncheckedException.thisShouldNeverHappen();
	}

	private AThread() {
		throw UncheckedException.thisShouldNeverHappen();
	}

	private AThread(ThreadGroup group, String name) {
		throw UncheckedException.thisShouldNeverHappen();
	}

	private AThread(ThreadGroup group, Runnable target, String name) {
		throw UncheckedException.thisShouldNeverHappen();
	}

	@Override
	public final void run() {
		if (stopped) {
			return;
		}

		LogKey.SESSION.replace(taskName);
		try {

			if (shouldRunInContext()) {
				this.runInContext();
			} else {
				this.execute();
			}
		} catch (Throwable t) {
			LOG_ERROR_CODE retry = null;
			if (ApplicationLifecycle.getInstance().isRestartPending()) {
				retry = LOG_ERROR_CODE.FAILOVER;
			}
			final UncheckedException ex = ThrowableUtil.create("Failed running " + getName(), t, retry);
			ex.log();
			throw ex;
		}
	}

	private void runInContext() {
		// The context is closed on every exit but marked processed only when execute returns
		// normally.
		try (final ThreadActivity context = new ThreadActivity("")) {
			this.execute();
			context.markProcessed();
		}
	}

	protected boolean shouldRunInContext() {
		return true;
	}

	public String getTaskName() {
		return taskName;
	}

	protected abstract void execute();

	protected final void markStopped() {
		stopped = true;
	}

	protected final boolean isStopped() {
		return stopped;
	}
}
