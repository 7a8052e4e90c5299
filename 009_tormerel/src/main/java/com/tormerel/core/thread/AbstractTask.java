package com.tormerel.core.thread;

import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.task.TaskKind;

/**
 * A {@link Task} that gives the result of process(). onStart and onEnd or onError bracket
 * process(), and a skipped task returns null without running.
 */
public abstract class AbstractTask<V> extends Task implements ResultTask<V> {

	protected AbstractTask(String name) {
		super(name);
	}

	protected abstract V process() throws Exception;

	@Override
	public abstract ExecutionType getExecutionType();

	/**
	 * The execution type is the task's kind, so the executor registry picks its executor.
	 */
	@Override
	public final TaskKind getGroup() {
		return getExecutionType();
	}

	@Override
	public V call() throws Exception {
		// A cancelled task returns null before onStart, so it opens no activity and neither onEnd
		// nor onError runs.
		if (isSkipping()) {
			return null;
		}
		try {
			onStart();
			V result = process();
			// onEnd runs inside the try. An exception from it also goes to onError and is
			// rethrown, and the result of process() is lost.
			onEnd();
			return result;
		} catch (Exception e) {
			// Rethrown after onError has closed the activity and logged, so the waiting caller
			// still sees the failure.
			onError(e);
			// The original exception is rethrown unchanged, so the Future of the task fails with
			// it as cause.
			throw e;
		}
	}

	/** Opens the thread activity of the task. */
	protected void onStart() {
		start();
	}

	/** Marks the task processed and closes its activity. */
	protected void onEnd() {
		finish();
	}

	/** Closes the activity and logs the failure. */
	protected void onError(Exception e) {
		fail(e);
	}

	/**
	 * A skipped task is not run; the same as a cancelled {@link Task}.
	 */
	protected boolean isSkipping() {
		return isCancelled();
	}
}
