package com.tormerel.core.thread;

import com.tormerel.core.util.ThrowableUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Runs result tasks on the executors of the application's {@link ExecutorRegistry} (the pools
 * that the {@link ThreadManager} shuts down) and waits for them a limited time.
 */
public class TaskExecutor {

	private static final TaskExecutor INSTANCE = new TaskExecutor();

	protected TaskExecutor() {
	}

	public static TaskExecutor getInstance() {
		return INSTANCE;
	}

	/**
	 * Submits the task to the executor of its execution type.
	 */
	public <V> Future<V> submit(ResultTask<V> task) {
		ThreadManager.getInstance().logThread("execute: " + task.getName());
		return ExecutorRegistry.getInstance().getExecutor(task.getExecutionType()).submit(task);
	}

	/**
	 * Runs the task and waits at most the timeout for it. The left value tells whether the task
	 * gave its result in time, the right value is that result. A task that times out is cancelled;
	 * an interrupted wait also gives false and no result. A task that fails (its failure is logged
	 * by the task) throws its failure as an UncheckedException.
	 */
	public <V> Pair<Boolean, V> executeWithTimeout(ResultTask<V> task, long timeout, TimeUnit unit) {
		final Future<V> future = submit(task);
		try {
			// TRUE with a null result is possible. A task may finish in time with null, and a
			// skipped AbstractTask also returns null.
			return Pair.of(Boolean.TRUE, future.get(timeout, unit));
		} catch (TimeoutException e) {
			// cancel(true) interrupts the running thread. The task stops only if its process()
			// reacts to the interrupt.
			future.cancel(true);
			ThreadManager.getInstance().logThread("cancelled after " + timeout + " " + unit + ": " + task.getName());
		} catch (ExecutionException e) {
			ThreadManager.getInstance().logThread("failed: " + task.getName() + ": " + e.getCause());
			// Timeouts and interrupts give FALSE, but a task failure is thrown, so callers must
			// handle both outcomes.
			throw ThrowableUtil.create("task failed: " + task.getName(), e);
		} catch (InterruptedException e) {
			future.cancel(true);
			// get() cleared the interrupt flag when it threw. Setting the flag again lets code
			// further up still see the interrupt.
			Thread.currentThread().interrupt();
		}
		// Reached only after a timeout or an interrupt. Both give FALSE with a null result.
		return Pair.of(Boolean.FALSE, null);
	}
}
