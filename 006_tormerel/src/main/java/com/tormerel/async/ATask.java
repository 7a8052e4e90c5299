/*
 * An abstract Callable that also carries its own outcome: its status, the value its call returned
 * and any throwable raised. The package-private setters let AsyncService record results after a
 * run, and callers read them through the public getters.
 */
package com.tormerel.async;

import java.util.concurrent.Callable;

public abstract class ATask<V> implements Callable<V> {

	// ========================================================================
	//	Fields: private
	// ========================================================================
	private EAsyncStatus status = EAsyncStatus.NEW;
	/**
	 * Set only when the future's get returns normally; otherwise it keeps its previous value.
	 */
	private V returnValue;
	/**
	 * Holds whatever get threw, such as a CancellationException for a cancelled task.
	 */
	private Throwable callThrowable;
	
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
	//	N/A

	// ========================================================================
	//	Methods
	// ========================================================================
	void setCallThrowable(final Throwable callThrowable) {
		this.callThrowable = callThrowable;
	}
	public Throwable getCallThrowable() {
		return callThrowable;
	}

	void setReturnValue(final V returnValue) {
		this.returnValue = returnValue;
	}
	public V getReturnValue() {
		return returnValue;
	}

	void setStatus(final EAsyncStatus status) {
		this.status = status;
	}
	public EAsyncStatus getStatus() {
		return status;
	}

}
