package com.tormerel.core.thread;

/**
 * An operation run by the {@link OperationExecutor}; the name under which the WMTS service check
 * knows an {@link AbstractTask}.
 */
public abstract class AbstractOperation<V> extends AbstractTask<V> {

	protected AbstractOperation(String name) {
		super(name);
	}
}
