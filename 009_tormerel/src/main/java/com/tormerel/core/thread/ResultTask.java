package com.tormerel.core.thread;

import com.tormerel.core.thread.execution.ExecutionType;

import java.util.concurrent.Callable;

/**
 * A named task that gives a result, run by the {@link TaskExecutor} on the executor of its
 * execution type.
 */
public interface ResultTask<V> extends Callable<V> {

	String getName();

	/**
	 * Picks the executor that the task is submitted to.
	 */
	ExecutionType getExecutionType();
}
