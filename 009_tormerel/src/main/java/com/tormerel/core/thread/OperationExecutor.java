package com.tormerel.core.thread;

/**
 * The {@link TaskExecutor} under the name by which the WMTS service check runs its operation.
 */
public final class OperationExecutor extends TaskExecutor {

	private static final OperationExecutor INSTANCE = new OperationExecutor();

	private OperationExecutor() {
	}

	public static OperationExecutor getInstance() {
		return INSTANCE;
	}
}
