/*
 * Base for named tasks: start opens a thread activity context and logs entry; finish marks the
 * context processed, closes it and logs exit; fail closes it unmarked and logs the error. start
 * must come first, because finish and fail use the context it creates.
 */
package com.tormerel.core.thread;

import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.ThrowableUtil;

public abstract class Task {
	private final String name;
	private ThreadActivity context;

	protected Task(String name) {
		this.name = name;
	}

	public abstract TaskKind getGroup();

	public final String getName() {
		return name;
	}

	final void start() {
		context = new ThreadActivity(name);
		log("> " + getName());
	}

	protected void finish() {
		context.markProcessed();
		context.close();
		log("< " + getName());
	}

	final void fail(Throwable t) {
		context.close();

		final StringBuilder builder = new StringBuilder();
		builder.append("! ").append(getName()).append(" failed");
		if (t != null) {
			builder.append(": ").append(t.toString());
		}

		log(builder.toString());

		ThrowableUtil.create("Task \"" + getName() + "\" failed", t).log();
	}

	private static void log(final String text) {
		ThreadManager.resolveUserMessage().logThread(text);
	}

	protected boolean isCancelled() {
		return false;
	}
}
