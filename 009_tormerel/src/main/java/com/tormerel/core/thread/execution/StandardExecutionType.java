package com.tormerel.core.thread.execution;

/**
 * The standard execution types.
 */
public enum StandardExecutionType implements ExecutionType {

	/** Runs on the application's common executor. */
	COMMON
}
