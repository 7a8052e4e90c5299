package com.tormerel.core.thread;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.thread.task.RetryableTask;
import com.tormerel.core.util.UncheckedException;

import java.util.concurrent.Future;

/**
 * Wraps a retryable CallableTask so each scheduled run resubmits it until the trial count is
 * reached. The FutureHolder gives callers a single stable Future.
 */
class ScheduledTask<T> extends RunnableTask {
	private final CallableTask<T> task;
	private final FutureHolder<T> future;
	private int scheduledCount = 0;
	private boolean finished;

	static <L> ScheduledTask<L> wrap(CallableTask<L> aTask) {
		return new ScheduledTask<>(aTask);
	}

	private ScheduledTask(CallableTask<T> aTask) {
		super(aTask.getName());
		task = aTask;
		future = new FutureHolder<>();
		finished = false;
	}

	FutureHolder<T> getFuture() {
		return future;
	}

	@Override
	public void doWork() {
		// Throws ClassCastException unless the wrapped task's group is a RetryableTask.
		final int trials = ((RetryableTask) task.getGroup()).getTrialsCount();
		if (getFuture().isDone()) {
			return;
		}
		// Resubmits while scheduledCount <= trials. With trials = 2, the runs at counts 0 and 1
		// submit, the run that brings the count to 2 submits and then marks this wrapper
		// finished, and later runs only log in development builds.
		if (trials >= scheduledCount) {
			Future<T> submitted = ThreadManager.resolveUserMessage().submitDirect(task);
			future.setDelegate(submitted);
			scheduledCount++;
			if (trials == scheduledCount) {
				finished = true;
			}
		} else if (BuildInfo.isDevelopmentBuild()) {
			UncheckedException.thisShouldNeverHappen(
					"The task " + task.getName() + " should never be scheduled. Thread: "
							+ Thread.currentThread().getName()).log();
		}
	}

	/**
	 * Returns null, so ThreadManager has to handle this wrapper without a group.
	 */
	@Override
	public RetryableTask getGroup() {
		return null;
	}

	@Override
	public void finish() {
		super.finish();
		finished = true;
	}

	/**
	 * After one successful run, later scheduled runs return at once.
	 */
	@Override
	protected boolean isCancelled() {
		return finished;
	}
}
