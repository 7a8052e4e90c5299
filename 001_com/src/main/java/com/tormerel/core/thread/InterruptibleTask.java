/*
 * Low-priority thread whose execute simply runs doWork and which logs a debug line before each
 * interrupt.
 */
package com.tormerel.core.thread;

import com.tormerel.core.util.logging.Logs;

public abstract class InterruptibleTask extends AThread {

	protected InterruptibleTask(String name) {
		super(name);

		// The priority inherited from the creating thread is only ever lowered here, never raised.
		if (this.getPriority() > Thread.MIN_PRIORITY) {
			setPriority(Thread.MIN_PRIORITY);
		}
	}

	protected abstract void doWork();

	@Override
	public final void execute() {
		doWork();
	}

	@Override
	public void interrupt() {
		if (Logs.THREAD.isDebugEnabled()) {
			Logs.THREAD.debug(String.format("Interrupting %s...", this.getName()));
		}
		super.interrupt();
	}

}
