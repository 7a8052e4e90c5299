/*
 * Runnable task: run skips cancelled tasks, otherwise wraps doWork in start and finish, and
 * reports failures through fail without rethrowing them.
 */
package com.tormerel.core.thread;

public abstract class RunnableTask extends Task implements Runnable {
	protected abstract void doWork();

	protected RunnableTask(String name) {
		super(name);
	}

	@Override
	public final void run() {
		if (isCancelled()) {
			return;
		}
		try {
			start();
			doWork();
			finish();
		} catch (Throwable t) {
			fail(t);
		}
	}
}
