/*
 * Callable task: call returns null when cancelled, otherwise wraps execute in start and finish,
 * passing any failure to fail and rethrowing it.
 */
package com.tormerel.core.thread;

import java.util.concurrent.Callable;

public abstract class CallableTask<V> extends Task implements Callable<V> {
	protected CallableTask(String aName) {
		super(aName);
	}

	protected abstract V execute() throws Exception;

	@Override
	public final V call() throws Exception {
		if (isCancelled()) {
			return null;
		}
		try {
			start();
			V result = execute();
			finish();
			return result;
		} catch (Throwable t) {
			fail(t);
			throw t;
		}
	}

}
