/*
 * Runs a batch of ATask instances on one shared executor, waits at most a timeout for the whole
 * batch, and then writes each task's status, return value or throwable back into the task. It also
 * holds a per-thread transaction ID, which tasks set while they run and which getTransactionID
 * reads.
 */
package com.tormerel.async;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AsyncService {

	// ========================================================================
	//	Fields: private
	// ========================================================================
	private static AsyncService INSTANCE = null;
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static AsyncService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AsyncService();
		}
		return INSTANCE;
	}
	
	/**
	 * ThreadLocal, so each thread sees only the ID that was set on that thread.
	 */
	private static ThreadLocal<String> TRANSACTION_ID = new ThreadLocal<>(); 

	/**
	 * A single worker runs a batch's tasks one after another in list order, on daemon threads from
	 * AsyncThreadFactory.
	 */
	private final ExecutorService executorService = Executors.newSingleThreadExecutor(new AsyncThreadFactory());

	public static void setTransactionID(final String transactionID) {
		TRANSACTION_ID.set(transactionID);
	}

	public static void removeTransactionID() {
		TRANSACTION_ID.remove();
	}

	public static String getTransactionID() {
		if (TRANSACTION_ID.get() != null) {
			return TRANSACTION_ID.get();
		} else {
			// Fallback when no ID was set on the calling thread.
			return "NA";
		}
	}

	// ========================================================================
	//	Fields: default
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Fields: protected
	// ========================================================================
	//	N/A

	// ========================================================================
	//	Constructors
	// ========================================================================
	private AsyncService() {
		// singleton
	}

	// ========================================================================
	//	Methods
	// ========================================================================

	/*
	 * Invokes all tasks with the passed timeout (in milliseconds) and stores the outcome
	 * (return value, status and thrown error) in each task.
	 */
	public <T> void executeAll(final List<? extends ATask<T>> taskList, final long timeout) throws Exception {
		
		// invoke all callables
		final List<Future<T>> futures = invokeAll(taskList, timeout);
		
		// process futures
		for (int i = 0 ; i < futures.size() ; i++) {
			// invokeAll returns futures in the same order as the task list, so index i pairs each
			// future with its own task.
			final Future<T> f = futures.get(i);
			final ATask<T> c = taskList.get(i);
			// Futures that were cancelled at the timeout also count as done, so they take this
			// branch and fail in get.
			if (f.isDone()) {
				try {
					c.setReturnValue(f.get());
					c.setStatus(EAsyncStatus.COMPLETE);
				} catch (Throwable t) {
					// A cancelled task maps to TIMEOUT; an exception thrown by call arrives
					// wrapped in an ExecutionException and maps to FAIL.
					if (t instanceof CancellationException) {
						c.setStatus(EAsyncStatus.TIMEOUT);
					} else {
						c.setStatus(EAsyncStatus.FAIL);
					}
					c.setCallThrowable(t);
				}
			} else {
				c.setStatus(EAsyncStatus.TIMEOUT);
			}
		}
	}
	
	
	private <T> List<Future<T>> invokeAll(final List<? extends ATask<T>> taskList, final long timeout) throws Exception {
		for (final ATask<T> c : taskList) {
			// Every task is marked before submission, so tasks that never start still show INVOKED
			// until the results are processed.
			c.setStatus(EAsyncStatus.INVOKED);
		}
		// The timeout covers the whole batch, not each task. For example, with 1000 ms and three
		// tasks of 600 ms each, the first completes, the second is cancelled mid-run and the third
		// never starts, so the last two end as TIMEOUT.
		return executorService.invokeAll(taskList, timeout, TimeUnit.MILLISECONDS);
	}

}
