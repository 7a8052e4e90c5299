package com.tormerel.core.thread;

/**
 * A task that runs in a thread of the {@link TaskExecutor}; the name under which the OGC service
 * checks know an {@link AbstractTask}.
 */
public abstract class ThreadTask<V> extends AbstractTask<V> {

	/**
	 * Adds nothing to AbstractTask. Subclasses still supply process and getExecutionType.
	 */
	protected ThreadTask(String name) {
		super(name);
	}
}
