package com.tormerel.core.thread;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future whose real delegate is set later. Callers may cancel or wait before the task has been
 * submitted.
 */
class FutureHolder<T> implements Future<T> {
	private Future<T> delegate;
	private boolean cancelled = false;

	synchronized void setDelegate(Future<T> aDelegate) {
		delegate = aDelegate;
		// A cancel requested before the delegate existed is applied now, with interruption
		// allowed.
		if (cancelled) {
			delegate.cancel(true);
		}
		// Wakes threads blocked in the timed wait of get(timeout, unit).
		notifyAll();
	}

	@Override
	public synchronized boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		if (delegate != null) {
			return delegate.cancel(mayInterruptIfRunning);
		}
		// Reports success when there is no delegate yet, since the cancel is recorded and applied
		// in setDelegate.
		return true;
	}

	@Override
	public synchronized boolean isCancelled() {
		if (delegate != null) {
			return delegate.isCancelled();
		}
		return cancelled;
	}

	@Override
	public boolean isDone() {
		// Unsynchronized read of delegate, so a delegate set just now may not be seen.
		if (delegate != null) {
			return delegate.isDone();
		}
		return cancelled;
	}

	@Override
	public T get() throws InterruptedException, ExecutionException {
		if (delegate != null) {
			return delegate.get();
		}
		try {
			// Without a delegate this waits at most 20 seconds. A timeout is turned into an
			// unchecked exception with the TASK_WAIT_TIMEOUT code.
			return get(20, TimeUnit.SECONDS);
		} catch (TimeoutException e) {
			throw ThrowableUtil.create("The initialization task did not yet complete", e,
					LOG_ERROR_CODE.TASK_WAIT_TIMEOUT);
		}
	}

	@Override
	public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		if (delegate != null) {
			return delegate.get(timeout, unit);
		}
		long deadline = System.nanoTime() + unit.toNanos(timeout);
		// Waits until a delegate has been set or the timeout has elapsed.
		try {
			synchronized (this) {
				// Spurious wakeups are not looped on, so this can return early.
				unit.timedWait(this, timeout);
			}
		} catch (InterruptedException ie) {
			// The interrupt flag is restored and the method falls through to the finally block
			// instead of throwing InterruptedException.
			Thread.currentThread().interrupt();
		} finally {
			if (delegate != null) {
				// Once a delegate has arrived, this waits on it for the time that remains of the
				// timeout. The return in finally also discards any exception still
				// pending.
				return delegate.get(Math.max(0L, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
			}
		}
		// Throws TimeoutException when no delegate arrives, so get() reaches its timeout branch.
		throw new TimeoutException();
	}
}
