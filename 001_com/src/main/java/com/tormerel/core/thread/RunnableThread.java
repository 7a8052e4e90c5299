/*
 * Thread that runs a given Runnable directly, outside a thread activity context; the named thread
 * factory creates these.
 */
package com.tormerel.core.thread;

public class RunnableThread extends AThread {
	private final Runnable task;

	static RunnableThread create(String id, Runnable runnable) {
		return new RunnableThread(id, runnable);
	}

	private RunnableThread(String name, Runnable task) {
		super(name);
		this.task = task;
	}

	@Override
	public void execute() {
		task.run();
	}

	@Override
	protected final boolean shouldRunInContext() {
		return false;
	}
}
